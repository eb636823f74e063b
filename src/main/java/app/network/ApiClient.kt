/*
 * Builds Retrofit service instances that share one configuration. Fluent with* calls set the auth
 * token, one extra header, the JSON mapper and the call adapter; createService then assembles a
 * fresh OkHttp client and Retrofit instance on each call. Every request passes through
 * AuthInterceptor, which reads the current token and header when the request is sent, so values
 * changed after a service was created still apply to its later requests. A call adapter factory
 * must be set before createService runs, which FACTORY.create does with RxJava2.
 */
package app.network

import android.content.Context
import app.config.BuildConfig
import com.fasterxml.jackson.databind.ObjectMapper
import com.valrebex.live.service.api.util.getDefaultObjectMapper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiClient(private val context: Context) {
    private val interceptors = ArrayList<Interceptor>()
    private var objectMapper: ObjectMapper = getDefaultObjectMapper()
    private var authToken: String? = null
    private var header: HeaderPair? = null
    /**
     * Stays uninitialized until withCallAdapterFactory runs; if buildRetrofit reads it before
     * then, it throws UninitializedPropertyAccessException.
     */
    private lateinit var callAdapterFactory: CallAdapter.Factory

    fun withAuthToken(token: String): ApiClient {
        authToken = token
        return this
    }

    fun withHeader(headerName: String, headerValue: String): ApiClient {
        // Only one extra header is kept, so a second call replaces the first instead of adding to
        // it.
        header = HeaderPair(headerName, headerValue)
        return this
    }

    fun withCallAdapterFactory(rxJavaCallAdapterFactory: RxJava2CallAdapterFactory): ApiClient {
        callAdapterFactory = rxJavaCallAdapterFactory
        return this
    }

    fun withObjectMapper(mapper: ObjectMapper): ApiClient {
        objectMapper = mapper
        return this
    }

    private fun buildRetrofit(readTimeoutMillis: Long): Retrofit.Builder {
        val httpClientBuilder = OkHttpClient().newBuilder()

        // The auth interceptor is added before the custom ones, so a logging interceptor appended
        // later sees the Authorization header it sets.
        httpClientBuilder.addInterceptor(AuthInterceptor())
        httpClientBuilder.connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        // With the -1 sentinel no read timeout is set, which leaves OkHttp's own default in place.
        if (readTimeoutMillis != NO_READ_TIMEOUT) {
            httpClientBuilder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
        }

        interceptors.forEach {
            httpClientBuilder.addInterceptor(it)
        }

        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .addCallAdapterFactory(callAdapterFactory)
            .client(httpClientBuilder.build())
        return retrofitBuilder
    }

    fun <T> createService(apiBaseUrl: String, serviceClass: Class<T>, logRequests: Boolean = false,
                          timeoutMillis: Long = NO_READ_TIMEOUT): T {
        // The list outlives each call, so the none check stops a second logging interceptor from
        // being added when several services are created.
        if (logRequests && BuildConfig.LOG_HTTP_REQUESTS && interceptors.none { it is HttpLoggingInterceptor }) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Keep the auth token out of the request log
            logInterceptor.redactHeader("Authorization")
            interceptors.add(logInterceptor)
        }

        return buildRetrofit(timeoutMillis)
            .baseUrl(apiBaseUrl)
            .build()
            .create<T>(serviceClass)
    }

    inner class AuthInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val newRequestBuilder = request.newBuilder()

            if (authToken != null) {
                // The token becomes the whole header value; no scheme prefix is added here.
                newRequestBuilder.header("Authorization", authToken!!)
            }

            if(header != null) {
                newRequestBuilder.header(header!!.name, header!!.value)
            }
            return chain.proceed(newRequestBuilder.build())
        }
    }

    inner class HeaderPair(val name: String, val value: String)

    companion object FACTORY {

        private const val NO_READ_TIMEOUT = -1L
        private val CONNECT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3)

        fun create(context: Context): ApiClient {
            val apiClient = ApiClient(context)
            val factory = RxJava2CallAdapterFactory.create()
            apiClient.withCallAdapterFactory(factory)
            return apiClient
        }
    }
}
