/*
 * Declares the Retrofit calls that sign a user in with Google, Facebook or a password, create an
 * account, or request an access token. Each call returns an RxJava Single of the raw Response, so
 * callers can check the HTTP status before reading the VmAccount or VmAccessToken body.
 */
package app.auth.api

import com.valrebex.live.service.model.vimeo.VmAccessToken
import com.valrebex.live.service.model.vimeo.VmAccount
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {

    /**
     * The three authorize calls are form-encoded, so their Field values are sent URL-encoded in
     * the POST body next to the Authorization header.
     */
    @FormUrlEncoded
    @POST("oauth/authorize/google")
    fun authorizeWithGoogle(@Header(value = "Authorization") authHeader: String,
                            @Field("id_token") idToken: String,
                            @Field("grant_type") grantType: String,
                            @Field("scope") scope: String): Single<Response<VmAccount>>

    @FormUrlEncoded
    @POST(value = "oauth/authorize/facebook")
    fun authorizeWithFacebook(@Header(value = "Authorization") authHeader: String,
                              @Field("token") token: String,
                              @Field("grant_type") grantType: String,
                              @Field("scope") scope: String): Single<Response<VmAccount>>

    @FormUrlEncoded
    @POST("oauth/authorize/password")
    fun authorizeWithPassword(@Header(value = "Authorization") authHeader: String,
                              @Field("username") email: String,
                              @Field("password") password: String,
                              @Field("grant_type") grantType: String,
                              @Field("scope") scope: String): Single<Response<VmAccount>>

    /**
     * A leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative oauth/authorize paths above.
     */
    @POST("/users")
    fun createAccount(@Header(value = "Authorization") authHeader: String,
                      @Body parameters: Map<String, String>): Single<Response<VmAccount>>

    /**
     * Takes a prebuilt RequestBody and no Authorization header, so the caller sets the content
     * type and any credentials inside the body.
     */
    @POST("/oauth/access_token")
    fun requestAccessToken(@Body requestBody: RequestBody): Single<Response<VmAccessToken>>

}
