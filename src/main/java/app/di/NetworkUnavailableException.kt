/*
 * Exception with a fixed message, thrown by ensureActive when no usable network exists.
 */
package app.di

class NetworkUnavailableException : Exception("Network not available.")
