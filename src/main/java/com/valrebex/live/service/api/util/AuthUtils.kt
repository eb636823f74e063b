/*
 * Builds Authorization header values by putting a scheme name in front of a token, leaving empty
 * or already-prefixed tokens unchanged.
 */
package com.valrebex.live.service.api.util

object AuthUtils {

    const val AUTH_HEADER = "Authorization"

    private const val AUTH_TYPE_BASIC = "Basic"
    private const val AUTH_TYPE_BEARER = "Bearer"

    private fun appendPrefix(prefix: String, authToken: String): String {
        // For example, "abc" becomes "Bearer abc", while "Bearer abc" and "" are returned as they
        // are.
        return if (authToken.isEmpty() || authToken.startsWith(prefix)) {
            authToken
        } else {
            "$prefix $authToken"
        }
    }

    fun authTypeBasic(authToken: String): String {
        return appendPrefix(AUTH_TYPE_BASIC, authToken)
    }

    fun authTypeBearer(authToken: String): String {
        return appendPrefix(AUTH_TYPE_BEARER, authToken)
    }
}
