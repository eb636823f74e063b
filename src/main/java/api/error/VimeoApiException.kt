/*
 * Turns an unsuccessful HTTP response into an exception that carries the API's error message,
 * numeric error code, field validation errors and HTTP code, read from the JSON error body. The
 * Response constructor reads the error body as text and passes it, with the status code, to the
 * string constructor. That constructor sets defaults first, then overrides each one only for JSON
 * fields that are present and non-empty.
 */
package api.error

import android.text.TextUtils
import app.network.ApiException
import com.valrebex.live.service.api.util.getDefaultObjectMapper
import com.valrebex.live.service.model.vimeo.VmFieldError
import retrofit2.Response
import org.json.JSONObject
import java.io.IOException

class VimeoApiException : ApiException {

    var errorCode: Int = 0
        private set
    var invalidParameters: List<VmFieldError>? = null
        private set
    private var httpCode: Int = 0

    /**
     * A null errorBody() makes the !! throw NullPointerException before any parsing.
     */
    @Throws(IOException::class)
    constructor(response: Response<*>) : this(response.errorBody()!!.string(), response.code())

    /**
     * errorDetail starts as the raw body and statusCode as the response code, so a non-JSON body or
     * one without "error" still gives both.
     */
    constructor(jsonResponse: String, responseCode: Int) : super(jsonResponse) {
        errorDetail = jsonResponse
        statusCode = responseCode
        try {
            val json = JSONObject(responseBody)
            if (!TextUtils.isEmpty(json.optString(ERROR))) {
                errorDetail = json.optString(ERROR)
            }
            if (!TextUtils.isEmpty(json.optString(ERROR_CODE))) {
                // A present but non-numeric error_code, such as "abc", gives optInt's fallback of
                // 0.
                errorCode = json.optInt(ERROR_CODE)
            }
            if (!TextUtils.isEmpty(json.optString(INVALID_PARAMETERS))) {
                val invalidParams = json.optString(INVALID_PARAMETERS)
                // optString returns the array's JSON text, which Jackson then reads as a list of
                // VmFieldError.
                invalidParameters = getDefaultObjectMapper().readValue(invalidParams, getDefaultObjectMapper().typeFactory.constructCollectionType(List::class.java, VmFieldError::class.java))
            }
            httpCode = json.optInt(HTTP_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        private const val ERROR = "error"
        private const val ERROR_CODE = "error_code"
        private const val HTTP_CODE = "http_code"
        private const val INVALID_PARAMETERS = "invalid_parameters"
    }
}
