package app.util

import timber.log.Timber

/**
 * Error sink for Rx subscriptions: the throwable is logged and the stream's failure is not
 * propagated further.
 */
object ErrorLogger {

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }
}
