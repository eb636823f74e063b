package api.account

import android.content.Context
import app.network.ApiClient
import api.error.VimeoApiException
import com.fasterxml.jackson.databind.ObjectMapper
import com.valrebex.live.service.api.util.defaultObjectMapper
import f.c.g1.h_2
import f.c.k0
import f.c.q0
import f.c.r0
import f.c.x0.o
import l.t
import java.io.IOException
import java.nio.charset.StandardCharsets

abstract class BaseApiClient(val context: Context) {

    /**
     * Reading bearerToken before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bearerToken: String
    /**
     * Every service built here shares one base URL; only the service interface varies.
     */
    fun <T>createService(type: Class<T>, retrofitBuilder: ApiClient): T{
        return retrofitBuilder.createService("https://api.valrebex.com", type, true)
    }

    /**
     * Stubbed token used for the account API calls.
     */
    val stubToken: String
        get() {
            "<CLIENT_ID>:<CLIENT_SECRET>".toByteArray(StandardCharsets.ISO_8859_1)
            return "stubToken"
        }

    /**
     * Used to get status code of response before deserializing the payload.
     */
    fun <T>responseCodeTransformer(): r0<t<T>, Int> {
        // One shared object serves every T; the cast is unchecked because type arguments are
        // erased at runtime.
        return ResponseCodeTransformer as r0<t<T>, Int>
    }

    private object ResponseCodeTransformer : r0<t<Any>, Any> {

        override fun apply(singleResponse: k0<t<Any>>): q0<Any> {
            return singleResponse.c0(ResponseCodeMapper) as q0<Any>
        }
        private object ResponseCodeMapper : o<t<Any>, q0<out Any>> {
            /**
             * The VimeoApiException constructor used below is declared to throw IOException, so
             * apply declares it too.
             */
            @Throws(IOException::class)
            override fun apply(response: t<Any>): q0<out Any> {
                // Emits the status code, or the API error for an unsuccessful response.
                val subject = h_2.Q1<Int>()
                if (response.g()) {
                    subject.c(response.b())
                } else {
                    subject.onError(VimeoApiException(response))
                }
                return subject
            }

        }
    }

    /**
     * This is the same mapper VimeoApiException uses for invalid_parameters, so the ApiClient in
     * AccountApi and error parsing share one configuration.
     */
    val objectMapper: ObjectMapper
        get() = defaultObjectMapper

    /**
     * Used to grab the body of a successful response.
     */
    private object BodyTransformer : r0<t<Any>, Any> {

        override fun apply(singleResponse: k0<t<Any>>): q0<Any> {
            return singleResponse.c0(BodyMapper) as q0<Any>
        }

        private object BodyMapper : o<t<Any>, q0<out Any>> {
            @Throws(IOException::class)
            override fun apply(response: t<Any>): q0<out Any> {
                val subject = h_2.Q1<Any>()

                if (response.g()) {
                    // The !! throws NullPointerException when a() is null, even when g() is true.
                    subject.c(response.a()!!)
                } else {
                    subject.onError(VimeoApiException(response))
                }
                return subject
            }
        }
    }

    fun <T>bodyTransformer(): r0<t<T>, T> {
        return BodyTransformer as r0<t<T>, T>
    }

    /**
     * Used to grab the deserialized model of a successful response.
     */
    fun <T>resultTransformer(): r0<t<T>, T> {
        return ResultTransformer as r0<t<T>, T>
    }

    /**
     * Same mapping as BodyTransformer: a() on success, VimeoApiException otherwise.
     */
    private object ResultTransformer : r0<t<Any>, Any> {

        override fun apply(singleResponse: k0<t<Any>>): q0<Any> {
            return singleResponse.c0(ResultMapper) as q0<Any>
        }

        private object ResultMapper : o<t<Any>, q0<out Any>> {
            @Throws(IOException::class)
            override fun apply(response: t<Any>): q0<out Any> {
                val subject = h_2.Q1<Any>()

                if (response.g()) {
                    val model = response.a()
                    subject.c(model!!)
                } else {
                    subject.onError(VimeoApiException(response))
                }
                return subject
            }
        }
    }
}
