/*
 * Parses a JSON error body with the YouTube mapper into YtError, filling message, code and the
 * reason of the first listed error. If any step throws, including on an empty errors list, the
 * remaining values keep their defaults.
 */
package com.valrebex.live.service.api.util

import com.fasterxml.jackson.core.type.TypeReference
import com.valrebex.live.service.model.youtube.YtError

class YtApiException(json: String, responseCode: Int) : ApiException(json, responseCode) {

    override val errorCode : Int
    override val message : String?

    override val reason: String?

    init {

        var message = "Unknown error"
        var errorCode = -1
        // The reason defaults to null, matching the base class.
        var reason : String? = ApiException.DEFAULT_REASON

        try {
            val ytError: YtError = getYoutubeObjectMapper().readValue(json, object : TypeReference<YtError>() {})
            message = ytError.error.message
            errorCode = ytError.error.code
            reason = ytError.error.errors[0].reason
        } catch (ignored: Exception) {
            // Ignore this exception, it is just an attempt to parse error json.
        }

        this.message = message
        this.errorCode = errorCode
        this.reason = reason
    }
}
