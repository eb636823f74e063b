package com.valrebex.live.ui.screens.capture

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Reports the milliseconds passed since [start], first 0 at once and then every [intervalMillis],
 * on Rx's computation scheduler, until [stop].
 */
class StreamTimerHelper(private val intervalMillis: Long) {

    private var timerDisposable: Disposable? = null

    /**
     * A running timer is stopped first, so the count starts again from 0.
     */
    fun start(onTick: (time: Long) -> Unit) {
        stop()
        val startTime = System.currentTimeMillis()
        timerDisposable = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
            .map { System.currentTimeMillis() - startTime }
            .subscribe { time -> onTick(time) }
    }

    fun stop() {
        timerDisposable?.dispose()
        timerDisposable = null
    }
}
