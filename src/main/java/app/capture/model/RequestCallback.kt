/*
 * Receives a request's outcome: onError with an exception, or onComplete.
 */
package app.capture.model

interface RequestCallback {
    fun onError(error: Exception)
    fun onComplete()
}
