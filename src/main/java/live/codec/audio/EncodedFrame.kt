/*
 * One encoded buffer with its size, offset, microsecond timestamp and codec flags; isKeyFrame
 * tests the key-frame flag.
 */
package live.codec.audio

import android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME
import java.nio.ByteBuffer
import app.util.hasFlag

data class EncodedFrame(
  val buffer: ByteBuffer,
  val size: Int,
  val offset: Int,
  val timestamp: Long, // in microseconds
  val flags: Int // from buffer.flags
) {

  fun isKeyFrame() = flags.hasFlag(BUFFER_FLAG_KEY_FRAME)
}
