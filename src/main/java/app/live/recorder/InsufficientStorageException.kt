/*
 * Exception subclass that carries no message or cause of its own.
 */
package app.live.recorder

class InsufficientStorageException : Exception()
