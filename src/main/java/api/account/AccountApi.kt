package api.account

import android.content.Context
import app.network.ApiClient
import app.auth.api.AuthApiService
import com.valrebex.live.service.model.vimeo.VmAccount
import io.reactivex.Single

class AccountApi(context: Context) : BaseApiClient(context) {

    /**
     * Every request through accountService carries this Accept header, which pins the API version,
     * and is built with the shared objectMapper.
     */
    val accountService: AuthApiService =
        createService(AuthApiService::class.java,
                                     ApiClient.create(context)
            .withHeader("Accept", "application/vnd.vimeo.*+json;version=3.4.2")
            .withObjectMapper(objectMapper))

    /**
     * Attempt to create a new Vimeo account for the provided username, email, and password.
     *
     * @param username       Non-null account username.
     * @param email          Non-null account email address.
     * @param password       Non-null account password.
     * @param marketingOptIn Boolean of whether or not the marketing opt-in box was checked.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun signUp(username: String,
               email: String, password: String,
               marketingOptIn: Boolean): Single<VmAccount> {

        // Only emptiness is checked, so a whitespace-only value passes. Rejected input never
        // reaches the server; the IllegalArgumentException goes to Single.error rather than being thrown
        // from signUp.
        return if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Username, email and password must be set."))
        } else accountService.createAccount(stubToken,
                    object : HashMap<String, String>() {
                        init {
                            put(NAME_KEY, username)
                            put(EMAIL_KEY, email)
                            put(PASSWORD_KEY, password)
                            // Sent as the string "true" or "false" because the map holds only
                            // strings.
                            put(MARKETING_OPT_IN_KEY, marketingOptIn.toString())
                        }
                    })
                //Extract result from wrapper response object
                .compose(resultTransformer())
    }

    /**
     * Attempt to create a new Vimeo account for the provided auth token.
     *
     * @param token          Auth token.
     * @param marketingOptIn Boolean of whether or not the marketing opt-in box was checked.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun signUpWithToken(token: String, marketingOptIn: Boolean): Single<VmAccount> {

        return if (token.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Token must be set."))
        } else accountService.createAccount(stubToken,
                    HashMap<String, String>().apply {
                            put(TOKEN_KEY, token)
                            put(SCOPE_KEY, SCOPES)
                            put(MARKETING_OPT_IN_KEY, marketingOptIn.toString())
                    })
                //Extract result from wrapper response object
                .compose(resultTransformer())
    }

    /**
     * Attempt to create a new Vimeo account for the provided ID token.
     *
     * @param token          ID token.
     * @param marketingOptIn Boolean of whether or not the marketing opt-in box was checked.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun signUpWithIdToken(token: String, marketingOptIn: Boolean): Single<VmAccount> {

        return if (token.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Token must be set."))
        } else accountService.createAccount(stubToken,
                    HashMap<String, String>().apply {
                            // Same request as signUpWithToken, but the token goes under "id_token"
                            // instead of "token".
                            put(ID_TOKEN_KEY, token)
                            put(SCOPE_KEY, SCOPES)
                            put(MARKETING_OPT_IN_KEY, marketingOptIn.toString())
                    })
                //Extract result from wrapper response object
                .compose(resultTransformer())

    }

    /**
     * Attempt to authenticate under an existing Vimeo account for the provided email and password.
     *
     * @param email    Non-null account email address.
     * @param password Non-null account password.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun logIn(email: String, password: String): Single<VmAccount> {

        return if (email.isEmpty() || password.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Email and password must be set."))
        } else accountService.authorizeWithPassword(stubToken, email, password, GRANT_TYPE_PASSWORD, SCOPES)
                //Extract result from wrapper response object
                .compose(resultTransformer())

    }

    /**
     * Attempt to authenticate under an existing Vimeo account for the provided Facebook auth token.
     *
     * @param token Non-null Facebook auth token.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun logInWithFacebook(token: String): Single<VmAccount> {

        return if (token.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Token must be set."))
        } else accountService.authorizeWithFacebook(stubToken, token, PROVIDER_FACEBOOK, SCOPES).compose(resultTransformer())

    }

    /**
     * Attempt to authenticate under an existing Vimeo account for the provided Google auth token.
     *
     * @param token Non-null Google auth token.
     * @return a Single containing a Vimeo account, or an error.
     */
    fun logInWithGoogle(token: String): Single<VmAccount> {

        return if (token.isEmpty()) {
            Single.error<VmAccount>(IllegalArgumentException("Token must be set."))
        } else accountService.authorizeWithGoogle(stubToken, token, PROVIDER_GOOGLE, SCOPES).compose(resultTransformer())
    }

    companion object {

        const val GRANT_TYPE_PASSWORD = "password"
        /**
         * Concatenation yields one space-separated value: "private upload edit create delete
         * stats". A new scope needs its own trailing space, or two words merge.
         */
        const val SCOPES = "private " +
            "upload " +
            "edit " +
            "create " +
            "delete " +
            "stats"
        const val SCOPE_KEY = "scope"
        const val NAME_KEY = "name"
        const val MARKETING_OPT_IN_KEY = "marketing_opt_in"
        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
        const val TOKEN_KEY = "token"
        const val ID_TOKEN_KEY = "id_token"
        const val PROVIDER_FACEBOOK = "facebook"
        const val PROVIDER_GOOGLE = "google"
    }

}
