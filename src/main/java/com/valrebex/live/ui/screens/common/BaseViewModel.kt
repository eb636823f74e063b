package com.valrebex.live.ui.screens.common

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.util.ioToMain
import com.valrebex.live.ui.screens.common.viewmodel.StateHandler
import app.livedata.ext.DebouncedLiveData
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

// Base class for view models
abstract class BaseViewModel : ViewModel(), StateHandler {

    /**
     * One signal per reactive type, all fired in onCleared(). clearedSubject keeps no value, so it
     * only ends streams that subscribed before clearing.
     */
    private val clearedSubject: PublishSubject<Any> = PublishSubject.create()
    /**
     * SingleSubject and CompletableSubject keep their end state, so a single or completable
     * subscribed after clearing also ends.
     */
    private val clearedSingle = SingleSubject.create<Any>()
    private val clearedCompletable = CompletableSubject.create()

    private val navigationData = DebouncedLiveData<NavigationDestination>()
    val navigationLiveData: LiveData<NavigationDestination>
        get() = navigationData

    /**
     * Public, so it can be called from outside the ViewModel machinery; the single and completable
     * signals can fire only once.
     */
    public override fun onCleared() {
        super.onCleared()
        clearedSubject.onNext(Unit)
        clearedSingle.onSuccess(Unit)
        clearedCompletable.onComplete()
    }

    /**
     * Ends an observable when the view model clears
     * @return an observable that will stop observing once the view model clears
     */
    fun <T> untilClearedObservable() = ObservableTransformer<T, T> {
        it.takeUntil(clearedSubject)
    }

    /**
     * Ends a completable when the view model clears
     * @return a completable that will stop observing once the view model clears
     */
    fun untilClearedCompletable() = CompletableTransformer {
        it.takeUntil(clearedCompletable)
    }

    /**
     * Ends a completable when the view model clears.
     *
     * NOTE: This first applies [ioToMain] to the completable
     *
     * @return a completable that will stop observing once the view model clears
     */
    fun untilClearedCompletableWrapped() = CompletableTransformer {
        // Wrapping first means the stop on clearing also covers what ioToMain() adds.
        it
            .ioToMain()
            .takeUntil(clearedCompletable)
    }

    /**
     * Ends an observable, after applying [ioToMain] to it, when the view model clears
     * @return an observable that will stop observing once the view model clears
     */
    fun <T> untilClearedObservableWrapped() = ObservableTransformer<T, T> {
        // Wrapping first means the stop on clearing also covers what ioToMain() adds.
        it
            .ioToMain()
            .takeUntil(clearedSubject)
    }

    /**
     * Ends a single when the view model clears
     * @return a single that will stop observing once the view model clears
     */
    fun <T> untilClearedSingle() = SingleTransformer<T, T> {
        it.takeUntil(clearedSingle)
    }

    /**
     * Ends a single when the view model clears.
     *
     * NOTE: This first applies [ioToMain] to the single
     *
     * @return a single that will stop observing once the view model clears
     */
    fun <T> untilClearedSingleWrapped() = SingleTransformer<T, T> {
        // Wrapping first means the stop on clearing also covers what ioToMain() adds.
        it
            .ioToMain()
            .takeUntil(clearedSingle)
    }

    /**
     * @return true if the back was handled by the view model, false otherwise
     */
    open fun onBackPressed(): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        // No-op. Default implementation
    }

    override fun onViewStateRestored(savedInstanceState: Bundle) {
        // No-op. Default implementation
    }
}
