/*
 * Parses a JSON error body with the default mapper into FbError to fill message, code, type and
 * subcode, and keeps default values when parsing fails. It also widens the auth-failure check to
 * code 190 with a positive subcode.
 */
package com.valrebex.live.service.api.util

import com.fasterxml.jackson.core.type.TypeReference
import com.valrebex.live.service.model.facebook.FbError

class FbApiException(json: String, responseCode: Int) : ApiException(json, responseCode)
{

    override val errorCode : Int
    override val message : String?
    private val errorType : String?
    private val errorSubCode : Int

    init {

        var message = DEFAULT_ERROR_MESSAGE
        var errorCode = -1
        var errorType: String? = ""
        var errorSubCode : Int = -1

        // Parsing is best-effort: any exception leaves the values not yet read at their defaults,
        // while values assigned before the failure keep what was parsed.
        try {
            val fbError: FbError = getDefaultObjectMapper().readValue(json, object : TypeReference<FbError>() {})
            message = fbError.error.message
            errorCode = fbError.error.code
            errorType = fbError.error.type
            errorSubCode = fbError.error.errorSubcode
        } catch (ignored: Exception) {
            // Ignore this exception, it is just an attempt to parse error json.
        }

        this.message = message
        this.errorCode = errorCode
        this.errorSubCode = errorSubCode
        this.errorType = errorType

    }

    override fun isOAuthException() : Boolean {
        // Because && binds tighter than ||, this means a 401 status, or code 190 with a subcode
        // above zero.
        return super.isOAuthException() || errorCode == ERROR_ACCESS_TOKEN_EXPIRED && errorSubCode > 0
    }

    companion object {

        private const val ERROR_ACCESS_TOKEN_EXPIRED = 190
    }
}
