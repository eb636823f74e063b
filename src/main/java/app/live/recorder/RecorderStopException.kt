/*
 * Wraps whatever exception stopped Recorder from finishing the muxer.
 */
package app.live.recorder

class RecorderStopException(reason: Exception) : Exception(reason)
