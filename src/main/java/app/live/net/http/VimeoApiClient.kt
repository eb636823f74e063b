package app.live.net.http

import app.BuildConfig
import app.capture.model.RequestBundle
import app.capture.model.ResponseBundle
import i.b0
import i.d0
import i.e0
import i.f0
import i.v
import i.x
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * timeout is in milliseconds and defaults to 60 000; the connect timeout stays at 3 000
 * regardless.
 */
class VimeoApiClient(timeout: Long = DEFAULT_TIMEOUT_MS) {

    private val httpClient: b0 = b0().j0().apply {
        k(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        j0(timeout, TimeUnit.MILLISECONDS)
        // The BODY-level interceptor is added only in builds with LOG_HTTP_REQUESTS set.
        if (BuildConfig.LOG_HTTP_REQUESTS) {
            c(i.m0.a_2().apply { e(i.m0.a_2.a_3.BODY) })
        }
    }.f()

    @Throws(IOException::class)
    fun execute(requestBundle: RequestBundle, headers: Map<String, String> = emptyMap()): ResponseBundle {
        val httpRequest = buildRequest(requestBundle = requestBundle, headers = headers)
        return httpClient.b(httpRequest).m().run {
            // The body is read into a string before close() below.
            val bodyString = readBody(responce = this)
            val resCode = z()
            close()
            ResponseBundle(body = bodyString, successCode = resCode)
        }
    }

    private fun buildRequest(requestBundle: RequestBundle, headers: Map<String, String>): d0 {
        with(d0.a_2()) {
            // Caller headers are added before the URL and body are set.
            headers.forEach { (key, value) -> a(key, value) }

            // An unparsable pathValue throws IllegalStateException; each paramsValue entry is
            // added to the parsed URL.
            D((v.l(requestBundle.pathValue)?.H() ?: throw IllegalStateException()).apply {
                requestBundle.paramsValue.forEach { (key, value) -> c(key, value) }
            }.h()
            )
            // A null body becomes an empty string, so POST, PATCH and DELETE always send a body.
            val bodyStr = requestBundle.bodyValue ?: ""
            val requestBody = e0.d(x.d(requestBundle.contentTypeValue.c()), bodyStr)
            when (requestBundle.methodValue) {
                RequestBundle.HttpMethod.POST -> {
                    r(requestBody)
                }
                RequestBundle.HttpMethod.PATCH -> {
                    q(requestBody)
                }
                RequestBundle.HttpMethod.DELETE -> {
                    e(requestBody)
                }
                else -> {
                    // other methods are sent without a body
                }
            }

            return b()
        }
    }

    @Throws(IOException::class)
    private fun readBody(responce: f0): String {
        // A missing response body yields an empty string.
        return responce.s()?.a()?.bufferedReader()?.readText() ?: ""
    }

    companion object {
        /**
         * 60 seconds is 60 000 ms, and 3 seconds is 3 000 ms.
         */
        private val DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)
        private val CONNECT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3)
    }

}
