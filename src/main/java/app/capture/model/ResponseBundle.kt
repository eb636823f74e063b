/*
 * Holds a raw response string together with its integer response code.
 */
package app.capture.model

class ResponseBundle(val response: String, val responseCode: Int)
