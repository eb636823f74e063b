/*
 * Names the two transport protocols a live stream can use.
 */
package app.live.recorder

enum class StreamProtocol {
  RTMP, WEBRTC
}
