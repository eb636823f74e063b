/*
 * Describes one HTTP request: path, method, string parameters, an optional body and a content type
 * whose value defaults to application/json.
 */
package app.capture.model

data class RequestBundle(
    val path: String,
    val method: HttpMethod,
    val params: Map<String, String> = emptyMap(),
    val body: String? = null,
    val contentType: ContentType = ContentType.MEDIA_TYPE_JSON
) {
    enum class HttpMethod {
        GET, POST, PATCH, DELETE
    }

    enum class ContentType(val value: String) {
        EMPTY(""),
        MEDIA_TYPE_JSON("application/json") /* Represents the JSON content type for HTTP requests */
    }
}
