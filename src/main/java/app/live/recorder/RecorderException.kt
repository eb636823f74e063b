/*
 * An exception type carrying no message or cause of its own.
 */
package app.live.recorder

class RecorderException : Exception()
