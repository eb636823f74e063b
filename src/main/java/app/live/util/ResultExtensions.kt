/*
 * Extension helpers for a two-parameter Result that holds either a success value or an error. The
 * accessors return null or a fallback, the transformers rebuild or reuse the result, and the hooks
 * return the receiver so calls can be chained. The helpers branch on isSuccess or isFailure before
 * they read getValue() or error, and the catching wrappers turn thrown exceptions into failures.
 */
package app.live.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A success whose value is null looks the same as a failure here.
 */
inline fun <T, E> Result<T, E>.get() = when {
    this.isSuccess -> getValue()
    else -> null
}

inline fun <T, E> Result<T, E>.error() = when {
    this.isFailure -> error
    else -> null
}

/**
 * The bound T : R lets the value widen to the type of the default, so an Int value with a Double
 * default comes back as a common supertype such as Number.
 */
inline fun <R, T : R> Result<T, Any?>.getOrDefault(defaultValue: R): R {
    return when {
        this.isFailure -> defaultValue
        else -> getValue()
    }
}

inline fun <R, E : R> Result<Any?, E>.errorOrDefault(defaultValue: R): R {
    return when {
        this.isSuccess -> defaultValue
        else -> error
    }
}

/**
 * In the lambda form, the default is computed only when the result is a failure.
 */
inline fun <R, T : R> Result<T, Any?>.getOrDefault(defaultValue: () -> R): R {
    return when {
        this.isFailure -> defaultValue()
        else -> getValue()
    }
}

inline fun <R, E : R> Result<Any?, E>.errorOrDefault(defaultValue: () -> R): R {
    return when {
        this.isSuccess -> defaultValue()
        else -> error
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, E, R> Result<T, E>.map(transformer: (T) -> R): Result<R, E> {
    // A failure is returned as the same instance, cast to the new value type, and transformer runs
    // only on success.
    return when {
        this.isSuccess -> Result.success(transformer(getValue()))
        else -> this as Result<R, E>
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, E, R> Result<T, E>.mapError(transformer: (E) -> R): Result<T, R> {
    return when {
        // A failure is rebuilt with the mapped error, and a success is reused through a cast.
        !this.isSuccess -> Result.failure(transformer(error))
        else -> this as Result<T, R>
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, E, R> Result<T, E>.flatMap(transformer: (T) -> Result<R, E>): Result<R, E> {
    return when {
        // The Result from transformer is returned as it is, so a success can turn into a failure
        // with the same error type.
        this.isSuccess -> transformer(getValue())
        else -> this as Result<R, E>
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, E, R> Result<T, E>.flatMapError(transformer: (E) -> Result<T, R>): Result<T, R> {
    return when {
        this.isSuccess -> this as Result<T, R>
        else -> transformer(error)
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T, E> Result<T, E>.swap(): Result<E, T> {
    return when {
        // The value becomes the error and the error becomes the value, so success(5) turns into
        // failure(5).
        this.isSuccess -> Result.failure(getValue())
        else -> Result.success(error)
    }
}

inline fun <T, E> Result<T, E>.onSuccess(action: (T) -> Unit): Result<T, E> {
    if (this.isSuccess) {
        action(getValue())
    }

    return this
}

inline fun <T, E> Result<T, E>.onError(action: (E) -> Unit): Result<T, E> {
    if (this.isFailure) {
        action(error)
    }

    return this
}

inline fun <T, E> Result<T, E>.doIfSuccess(action: () -> Unit): Result<T, E> {
    if (this.isSuccess) {
        action()
    }

    return this
}


inline fun <T, E> Result<T, E>.doIfError(action: () -> Unit): Result<T, E> {
    if (this.isFailure) {
        action()
    }

    return this
}

inline fun <T, E> Result<T, E>.withSuccess(action: (T) -> Unit): Result<T, E> {
    if (this.isSuccess) {
        action(getValue())
    }

    return this
}

inline fun <T, E> Result<T, E>.withError(action: (E) -> Unit): Result<T, E> {
    if (this.isFailure) {
        action(error)
    }

    return this
}

/**
 * These allow val (value, err) = result, and the side that does not apply is null.
 */
inline fun <T, E> Result<T, E>.component1(): T? {
    return get()
}

inline fun <T, E> Result<T, E>.component2(): E? {
    return error()
}

/**
 * Any Throwable that action throws becomes the failure, wrapped in this package's Result rather
 * than kotlin.Result.
 */
inline fun <T> runCatching(action: () -> T): Result<T, Throwable> {
    return try {
        Result.success(action())
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }
}

/**
 * Runs action on Dispatchers.IO; crossinline because it is called inside another lambda.
 */
suspend inline fun <T> runSuspendCatching(crossinline action: suspend () -> T): Result<T, Throwable> {
    return withContext(Dispatchers.IO) {
        // The qualified name binds the call to this file's runCatching rather than the standard
        // library's.
        app.live.util.runCatching { action() }
    }
}
