/*
 * Extension operators on Observable<State<T>> route each emitted state to a callback chosen by its
 * type. This is done either as a terminal subscription or as doOnNext side effects that pass every
 * item through unchanged.
 */
package app.interactors

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

fun <T> Observable<State<T>>.subscribeByState(
    onProgress: ((progress: Int) -> Unit)? = null,
    onFail: ((error: Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null
): Disposable {
    return this
        .subscribe(Consumer {
            when(it) {
                is ProgressState -> onProgress?.invoke(it.progress)
                is Success -> onSuccess?.invoke(it.result)
                is ErrorState -> onFail?.invoke(it.error)
            }
        }, Consumer {
            // A stream-level error goes to the same onFail as an ErrorState item; when onFail is
            // null the error is dropped here.
            onFail?.invoke(it)
        })
}

fun <T> Observable<State<T>>.subscribeToStateSuccess(
    onSuccess: ((T) -> Unit)
): Disposable {
    return this.subscribeByState(
        onSuccess = onSuccess
    )
}

fun <T> Observable<State<T>>.doOnStateSuccess(
    onSuccess: ((T) -> Unit)
): Observable<State<T>> {
    // Non-Success states pass through without invoking the callback.
    return doOnNext {
        if(it is Success) onSuccess(it.result)
    }
}

fun <T> Observable<State<T>>.doOnStateProgress(
    onProgress: ((progress: Int) -> Unit)
): Observable<State<T>> {
    return doOnNext { when(it) {
        is ProgressState -> onProgress(it.progress)
        else -> { }
    } }
}

/**
 * The parameter named onProgress receives the ErrorState's error, not a progress value.
 */
fun <T> Observable<State<T>>.doOnStateError(
    onProgress: ((error: Throwable) -> Unit)
): Observable<State<T>> {
    return doOnNext {
        if(it is ErrorState) onProgress(it.error)
    }
}
