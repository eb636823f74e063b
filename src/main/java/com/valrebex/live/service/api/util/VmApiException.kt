/*
 * Reads a JSON error body with org.json, taking the message from the error key and the code from
 * error_code when each is non-empty, and otherwise keeping the defaults. Parse failures are
 * swallowed.
 */
package com.valrebex.live.service.api.util

import android.text.TextUtils
import org.json.JSONObject

class VmApiException(json: String, responseCode: Int) : ApiException(json, responseCode) {

    override val errorCode : Int
    override val message : String?

    init {

        var message = "Unknown error"
        var errorCode = -1

        try {
            val responseJson = JSONObject(json)
            if (!TextUtils.isEmpty(responseJson.optString(KEY_ERROR))) {
                message = responseJson.optString(KEY_ERROR)
            }
            // The code is first checked as a string, and a non-numeric value makes optInt return
            // 0.
            if (!TextUtils.isEmpty(responseJson.optString(KEY_ERROR_CODE))) {
                errorCode = responseJson.optInt(KEY_ERROR_CODE)
            }
        } catch (ignored: Exception) {
            // Ignore this exception, it is just an attempt to parse error json.
        }

        this.message = message
        this.errorCode = errorCode
    }

    companion object {

        private const val KEY_ERROR = "error"
        private const val KEY_ERROR_CODE = "error_code"
    }
}
