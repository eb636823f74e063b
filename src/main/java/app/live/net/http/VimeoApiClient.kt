/*
 * Sends one HTTP request synchronously with OkHttp and returns the body text and the status code.
 * execute turns a RequestBundle into a Request through buildRequest and runs the call on the
 * caller's thread. It then reads the body through readBody and closes the response. Timeouts are
 * fixed when the client is built.
 */
package app.live.net.http

import app.config.BuildConfig
import app.capture.model.RequestBundle
import app.capture.model.ResponseBundle
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * timeout sets only the read timeout in milliseconds, 60000 by default; the connect timeout is
 * always 3000.
 */
class VimeoApiClient(timeout: Long = DEFAULT_TIMEOUT_MS) {

    private val httpClient: OkHttpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        readTimeout(timeout, TimeUnit.MILLISECONDS)
        if (BuildConfig.LOG_HTTP_REQUESTS) {
            // BODY level logs the headers and bodies of requests and responses, Authorization
            // values included.
            addInterceptor(HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
        }
    }.build()

    /**
     * Blocks until the response arrives. Network failures and timeouts surface as IOException,
     * while HTTP error codes such as 404 come back in the bundle instead of being thrown.
     */
    @Throws(IOException::class)
    fun execute(requestBundle: RequestBundle, headers: Map<String, String> = emptyMap()): ResponseBundle {
        val httpRequest = buildRequest(requestBundle = requestBundle, headers = headers)
        return httpClient.newCall(httpRequest).execute().run {
            try {
                val bodyString = readBody(response = this)
                val resCode = code
                ResponseBundle(response = bodyString, responseCode = resCode)
            } finally {
                // Closing in finally releases the connection even if reading the body throws.
                close()
            }
        }
    }

    private fun buildRequest(requestBundle: RequestBundle, headers: Map<String, String>): Request {
        with(Request.Builder()) {
            headers.forEach { (key, value) -> addHeader(key, value) }

            // An unparsable path throws IllegalStateException; each params entry is
            // added to the parsed URL.
            url((requestBundle.path.toHttpUrlOrNull()?.newBuilder() ?: throw IllegalStateException()).apply {
                requestBundle.params.forEach { (key, value) -> addQueryParameter(key, value) }
            }.build()
            )
            // A null body becomes an empty one, so POST, PATCH and DELETE always carry a body; an
            // unparsable content type leaves it without a media type.
            val bodyStr = requestBundle.body ?: ""
            val requestBody = bodyStr.toRequestBody(requestBundle.contentType.value.toMediaTypeOrNull())
            when (requestBundle.method) {
                RequestBundle.HttpMethod.POST -> {
                    post(requestBody)
                }
                RequestBundle.HttpMethod.PATCH -> {
                    patch(requestBody)
                }
                RequestBundle.HttpMethod.DELETE -> {
                    delete(requestBody)
                }
                else -> {
                    // other methods are sent without a body
                }
            }

            return build()
        }
    }

    @Throws(IOException::class)
    private fun readBody(response: Response): String {
        // A missing body yields an empty string; readText decodes as UTF-8, whatever charset the
        // response declares.
        return response.body?.byteStream()?.bufferedReader()?.readText() ?: ""
    }

    companion object {
        private val DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)
        private val CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3)
    }

}
