/*
 * Serves as the base for failed-response exceptions. It keeps the raw response body and the status
 * code, while subclasses parse the body to supply errorCode and message, and optionally reason,
 * which defaults to null.
 */
package com.valrebex.live.service.api.util

abstract class ApiException : Throwable {

    open val reason: String? = DEFAULT_REASON
    abstract val errorCode : Int
    val responseCode: Int
    val json: String

    constructor(json: String, responseCode: Int) : super() {
        this.json = json
        this.responseCode = responseCode
    }

    open fun isOAuthException() : Boolean {
        // A 401 status counts as an auth failure, and subclasses may widen this check.
        return responseCode == 401
    }

    override fun toString(): String {
        return "Response code: " + responseCode + "; " +
                "Error message: " + message + "; " +
                "Response json: " + json.trim()
    }

    companion object {
        const val DEFAULT_ERROR_CODE = -1
        const val DEFAULT_ERROR_MESSAGE = "Unknown error"
        val DEFAULT_REASON: String? = null
    }
}
