/*
 * Wraps Observable, Single and Completable providers into Observable<State<T>> streams that emit a
 * ProgressState first, then Success or ErrorState items. The provider is called lazily, once per
 * subscriber, and disposing the outer subscription disposes the inner one.
 */
package app.interactors

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

fun <T : Any> fromObservableProvider(provideObserver: () -> Observable<T>): Observable<State<T>> {
    return Observable.create(ObservableOnSubscribe<State<T>> { emitter ->
        emitter.onNext(ProgressState())
        val observable = provideObserver()
        // Inner errors become ErrorState items, so the outer stream never signals onError or
        // onComplete and stays open after the inner source ends.
        val disposable = observable.subscribeBy(
            onError = { error -> emitter.onNext(ErrorState(error)) },
            onNext = { value -> emitter.onNext(Success(value)) },
        )
        emitter.setCancellable(ObservableDisposable(disposable))
    })
}

fun <T> fromSingleProvider(provideSingle: () -> Single<out T>): Observable<State<T>> {
    return Observable.create(ObservableOnSubscribe<State<T>> { emitter ->
        emitter.onNext(ProgressState())
        val single = provideSingle()
        val disposable = single.subscribeBy(
            onError = { error -> emitter.onNext(ErrorState(error)) },
            onSuccess = { result -> emitter.onNext(Success(result)) },
        )
        emitter.setCancellable(SingleDisposable(disposable))
    })
}

fun fromCompletableProvider(provider: () -> Completable): Observable<State<Any>> {
    return Observable.create(ObservableOnSubscribe<State<Any>> { emitter ->
        emitter.onNext(ProgressState())
        val observable = provider()
        // Completion is reported as a Success wrapping a new Any() instance.
        val disposable = observable.subscribeBy(
            onError = { error -> emitter.onNext(ErrorState(error)) },
            onComplete = { emitter.onNext(Success(Any())) },
        )
        emitter.setCancellable(CompletableDisposable(disposable))
    })
}
