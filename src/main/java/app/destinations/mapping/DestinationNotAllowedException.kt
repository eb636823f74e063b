/*
 * Thrown by ValidatedEntitySource when an RTMP destination's URL fails validation.
 */
package app.destinations.mapping

class DestinationNotAllowedException : Exception()
