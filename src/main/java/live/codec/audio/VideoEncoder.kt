package live.codec.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import android.view.Surface
import app.util.copy
import io.reactivex.subjects.PublishSubject

/**
 * H.264 encoding of the frames that the renderer draws into [surface].
 */
class VideoEncoder : Thread() {
  /** True once the encoding thread has been started, until it stops. */
  @Volatile
  private var running = false

  /** Set by pause(); the encoding thread clears it when it has waited for the pending frame. */
  @Volatile
  private var paused = false

  /** Encoder event stream. */
  val events: PublishSubject<EncoderEvent> = PublishSubject.create()

  /** Input surface of the encoder, available once configure() has run. */
  lateinit var surface: Surface
    private set

  private lateinit var encoder: MediaCodec
  private val bufferInfo = MediaCodec.BufferInfo()

  /**
   * Configures an H.264 encoder with a surface input for the given frame size and starts the
   * encoding thread.
   *
   * @param bitRate in kilobits per second, as the encoder configs hold it
   */
  fun configure(width: Int, height: Int, bitRate: Int) {
    val format = MediaFormat.createVideoFormat(VIDEO_FORMAT, width, height)
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate * 1000)
    format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)

    encoder = MediaCodec.createEncoderByType(VIDEO_FORMAT)
    encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    // The input surface can only be created between configure and start.
    surface = encoder.createInputSurface()
    encoder.start()

    start()
    running = true
  }

  /**
   * Called while the renderer has a frame pending for the encoder: the encoding thread pauses
   * until that frame's output is ready (at most one frame interval) instead of polling.
   */
  fun pause() {
    paused = true
  }

  fun stopEncoding() {
    if (running) {
      interrupt()
    }
  }

  /**
   * Changes the target bitrate of the running encoder.
   *
   * @param bitrate in bits per second, as the streamer reports it
   */
  fun setBitrate(bitrate: Int) {
    if (running) {
      encoder.setParameters(Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate) })
    }
  }

  /**
   * Drains the encoder until stopEncoding() interrupts the thread, then stops and releases it
   * here, on the same thread.
   */
  override fun run() {
    while (!isInterrupted) {
      drainOutput()
    }

    encoder.stop()
    encoder.release()

    running = false
  }

  private fun drainOutput() {
    var timeoutUs = DEQUEUE_TIMEOUT_US
    if (paused) {
      paused = false
      timeoutUs = FRAME_TIMEOUT_US
    }
    while (true) {
      val index = encoder.dequeueOutputBuffer(bufferInfo, timeoutUs)
      timeoutUs = DEQUEUE_TIMEOUT_US
      when {
        index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
          break // out of while
        }

        index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          // Comes once, before the first frame; it carries the SPS/PPS the muxer needs.
          events.onNext(EncoderEvent.FormatChangedEvent(encoder.outputFormat))
        }

        index >= 0 -> {
          val encodedData = encoder.getOutputBuffer(index)
            ?: throw RuntimeException("Encoded data is null.")

          // Narrows the view to the valid encoded bytes before copying.
          encodedData.position(bufferInfo.offset)
          encodedData.limit(bufferInfo.offset + bufferInfo.size)

          val encodedFrame = EncodedFrame(
            encodedData.copy(), bufferInfo.size, bufferInfo.offset,
            bufferInfo.presentationTimeUs, bufferInfo.flags
          )

          // Released before subscribers are notified, so a slow subscriber never holds a codec
          // buffer.
          encoder.releaseOutputBuffer(index, false)

          events.onNext(EncoderEvent.FrameEncodedEvent(encodedFrame))
        }
      }
    }
  }

  companion object {
    const val VIDEO_FORMAT = MediaFormat.MIMETYPE_VIDEO_AVC

    private const val FRAME_RATE = 30
    private const val I_FRAME_INTERVAL = 1 // seconds between key frames

    private const val DEQUEUE_TIMEOUT_US: Long = 1000
    private const val FRAME_TIMEOUT_US: Long = 1000000L / FRAME_RATE
  }
}
