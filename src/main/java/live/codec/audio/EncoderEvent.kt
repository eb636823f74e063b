/*
 * Events AudioEncoder publishes: an output format change, a codec-encoded frame, or a frame
 * forwarded from OpusEncoder.
 */
package live.codec.audio

import android.media.MediaFormat

sealed class EncoderEvent {
  data class FormatChangedEvent(val format: MediaFormat) : EncoderEvent()

  data class FrameEncodedEvent(val frame: EncodedFrame) : EncoderEvent()

  data class OpusFrameEncodedEvent(val data: ByteArray, val size: Int, val timestamp: Long) : EncoderEvent()
}
