/*
 * Open base exception for streaming errors, carrying only a message.
 */
package app.stream.error

open class StreamException(message: String): Exception(message)
