/*
 * Wraps a capture session in two cold observables. start emits a PREPARING result and then hands
 * its emitter to the subclass's prepareAndStart. stop hands its emitter to innerStop. Both share
 * one CompositeDisposable, and disposing either subscription clears it, which cancels the work
 * subclasses registered through addToStopper.
 */
package com.valrebex.live.ui.screens.capture.handler

import app.live.recorder.LiveRecorder
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable

abstract class CaptureHandler(
    val mediaEngine: LiveRecorder
) {
    private val disposables = CompositeDisposable()

    fun start(quality: Quality): Observable<CaptureStartResult> = Observable.create(
        ObservableOnSubscribe<CaptureStartResult> {
            // PREPARING is always the first item a start subscriber sees, before the subclass
            // emits anything.
            it.onNext(CaptureStartResult(RecordingState.PREPARING))
            // Registered before prepareAndStart, so a dispose during preparation still clears the
            // shared disposables.
            it.setCancellable(Cancellable { disposables.clear() })
            prepareAndStart(quality, it)
        }
    )

    /**
     * Both start and stop call disposables.clear() on cancel, so anything added here is tied to either
     * subscription.
     */
    fun Disposable.addToStopper() {
        disposables.add(this)
    }

    fun stop(): Observable<CaptureStopResult> = Observable.create(
        ObservableOnSubscribe<CaptureStopResult> {
            it.setCancellable(Cancellable { disposables.clear() })
            innerStop(it)
        }
    )

    abstract fun prepareAndStart(quality: Quality, emitter: Emitter<CaptureStartResult>)
    abstract fun innerStop(emitter: ObservableEmitter<CaptureStopResult>)
}
