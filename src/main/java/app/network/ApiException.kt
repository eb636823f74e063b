/*
 * Carries the details of a failed API call: the raw response body, plus an optional status, error
 * type and detail that callers fill in after construction. The is* properties classify it by HTTP
 * status.
 */
package app.network

import java.net.HttpURLConnection

open class ApiException(jsonResponse: String) : Exception() {
    var errorDetail: String? = null
    var errorType: String? = null
    /**
     * Int.MIN_VALUE marks an unset status, and toString prints the status only when it is
     * positive.
     */
    var statusCode = Int.MIN_VALUE
    var responseBody: String = jsonResponse

    val isBadRequest: Boolean
        get() = statusCode == HttpURLConnection.HTTP_BAD_REQUEST
    val isForbidden: Boolean
        get() = statusCode == HttpURLConnection.HTTP_FORBIDDEN
    val isNotFound: Boolean
        get() = statusCode == HttpURLConnection.HTTP_NOT_FOUND
    /**
     * True for HTTP 401, or for an OAuthException error type whatever the status.
     */
    val isAuthFailure: Boolean
        get() = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || errorType == "OAuthException"

    /**
     * With errorType "X", detail "d", status 404 and body "{}", this yields the class name, then X
     * "d" 404: "{}", ending in a space.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(super.toString())
        builder.append(' ')
        if (errorType != null) {
            builder.append(errorType).append(" \"").append(errorDetail).append("\" ")
        }
        if (statusCode > 0) {
            builder.append(statusCode).append(": \"").append(responseBody).append("\" ")
        }
        return builder.toString()
    }
}
