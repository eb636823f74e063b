/*
 * Stream failure subtype for connection problems, carrying only a message.
 */
package app.stream.error

open class StreamConnectionException(message: String): StreamException(message)
