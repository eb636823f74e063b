/*
 * Supplies header names and values for API calls, building the Authorization value as a Bearer
 * token.
 */
package app.live.net.http

object VimeoHeaders {

    const val ACCEPT_HEADER = "Accept"
    const val ACCEPT_VALUE = "application/vnd.vimeo.*+json;version=3.4.2"
    const val AUTHORIZATION_HEADER = "Authorization"
    private const val BEARER_PREFIX = "Bearer"

    // Prefixes the token unless it is empty or already carries the prefix.
    private fun buildAuthValue(prefix: String, authToken: String): String {
        // For example, "abc" becomes "Bearer abc", while "" and "Bearer abc" pass through
        // unchanged; the check is case-sensitive and needs no space after the prefix.
        return if (!authToken.isNullOrEmpty() && !authToken.startsWith(prefix)) "${prefix} $authToken" else authToken
    }

    fun bearerToken(authToken: String): String {
        return buildAuthValue(prefix = BEARER_PREFIX, authToken = authToken)
    }

    fun authorizationHeader(authToken: String): Pair<String, String> {
        return AUTHORIZATION_HEADER to bearerToken(authToken = authToken)
    }

    fun acceptHeader(): Pair<String, String> {
        return ACCEPT_HEADER to ACCEPT_VALUE
    }
}
