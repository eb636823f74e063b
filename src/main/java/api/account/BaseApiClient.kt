package api.account

import android.content.Context
import app.network.ApiClient
import api.error.VimeoApiException
import com.fasterxml.jackson.databind.ObjectMapper
import com.valrebex.live.service.api.util.getDefaultObjectMapper
import io.reactivex.subjects.SingleSubject
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import retrofit2.Response
import java.io.IOException
import java.nio.charset.StandardCharsets

abstract class BaseApiClient(val context: Context) {

    /**
     * Reading bearerToken before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bearerToken: String
    /**
     * Every service built here shares one base URL; only the service interface varies. The setting
     * valrebex.api.url points it at another server (runs and tests on this machine).
     */
    fun <T>createService(type: Class<T>, retrofitBuilder: ApiClient): T{
        return retrofitBuilder.createService(System.getProperty("valrebex.api.url") ?: "https://api.valrebex.com", type, true)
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
    fun <T>responseCodeTransformer(): SingleTransformer<Response<T>, Int> {
        // One shared object serves every T; the cast is unchecked because type arguments are
        // erased at runtime.
        return ResponseCodeTransformer as SingleTransformer<Response<T>, Int>
    }

    private object ResponseCodeTransformer : SingleTransformer<Response<Any>, Any> {

        override fun apply(singleResponse: Single<Response<Any>>): SingleSource<Any> {
            return singleResponse.flatMap(ResponseCodeMapper) as SingleSource<Any>
        }
        private object ResponseCodeMapper : Function<Response<Any>, SingleSource<out Any>> {
            /**
             * The VimeoApiException constructor used below is declared to throw IOException, so
             * apply declares it too.
             */
            @Throws(IOException::class)
            override fun apply(response: Response<Any>): SingleSource<out Any> {
                // Emits the status code, or the API error for an unsuccessful response.
                val subject = SingleSubject.create<Int>()
                if (response.isSuccessful()) {
                    subject.onSuccess(response.code())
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
        get() = getDefaultObjectMapper()

    /**
     * Used to grab the body of a successful response.
     */
    private object BodyTransformer : SingleTransformer<Response<Any>, Any> {

        override fun apply(singleResponse: Single<Response<Any>>): SingleSource<Any> {
            return singleResponse.flatMap(BodyMapper) as SingleSource<Any>
        }

        private object BodyMapper : Function<Response<Any>, SingleSource<out Any>> {
            @Throws(IOException::class)
            override fun apply(response: Response<Any>): SingleSource<out Any> {
                val subject = SingleSubject.create<Any>()

                if (response.isSuccessful()) {
                    // The !! throws NullPointerException when body() is null, even when isSuccessful() is true.
                    subject.onSuccess(response.body()!!)
                } else {
                    subject.onError(VimeoApiException(response))
                }
                return subject
            }
        }
    }

    fun <T>bodyTransformer(): SingleTransformer<Response<T>, T> {
        return BodyTransformer as SingleTransformer<Response<T>, T>
    }

    /**
     * Used to grab the deserialized model of a successful response.
     */
    fun <T>resultTransformer(): SingleTransformer<Response<T>, T> {
        return ResultTransformer as SingleTransformer<Response<T>, T>
    }

    /**
     * Same mapping as BodyTransformer: body() on success, VimeoApiException otherwise.
     */
    private object ResultTransformer : SingleTransformer<Response<Any>, Any> {

        override fun apply(singleResponse: Single<Response<Any>>): SingleSource<Any> {
            return singleResponse.flatMap(ResultMapper) as SingleSource<Any>
        }

        private object ResultMapper : Function<Response<Any>, SingleSource<out Any>> {
            @Throws(IOException::class)
            override fun apply(response: Response<Any>): SingleSource<out Any> {
                val subject = SingleSubject.create<Any>()

                if (response.isSuccessful()) {
                    val model = response.body()
                    subject.onSuccess(model!!)
                } else {
                    subject.onError(VimeoApiException(response))
                }
                return subject
            }
        }
    }
}
