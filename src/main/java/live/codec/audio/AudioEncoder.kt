/*
 * Records 48 kHz 16-bit stereo PCM from the microphone on its own thread, passes it through an
 * encoder MediaCodec and publishes each result on events. prepareEncoder configures and starts the
 * codec, then starts the thread. The thread's run() creates the AudioRecord and alternates
 * feedInput and drainOutput until interrupted, then releases both. stopEncoding or a failed
 * recorder read ends that loop. Format changes, encoded frames and frames arriving through the
 * OpusEncoder.Observer callback all go out as EncoderEvent values.
 */
package live.codec.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import android.util.Log
import com.valrebex.live.core.OpusEncoder
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import app.live.recorder.MonotonicClock
import app.util.copy

/**
 * Audio capture and encoding.
 */
class AudioEncoder : Thread(), OpusEncoder.Observer {
  /** True once the encoding thread has been started, until it stops. */
  private var running = false

  /** Encoder event stream. */
  val events: PublishSubject<EncoderEvent> = PublishSubject.create()

  /**
   * Created and started in prepareEncoder before the thread starts, because run() uses it right
   * away.
   */
  private lateinit var encoder: MediaCodec
  /**
   * Created, stopped and released only inside run(), on the encoding thread.
   */
  private lateinit var audioRecord: AudioRecord

  private val clock = MonotonicClock()
  /**
   * Reused by every dequeueOutputBuffer call; its timestamp is overwritten before each frame is
   * emitted.
   */
  private val bufferInfo = MediaCodec.BufferInfo()

  /**
   * When true, the microphone is still read, but the bytes queued to the codec are zeros.
   */
  var silent = false
  private var frameCount = 0

  //--

  override fun onAudioFrameEncoded(data: ByteArray, size: Int, timestamp: Long) {
    events.onNext(EncoderEvent.OpusFrameEncodedEvent(data, size, timestamp))
  }

  /**
   * The interrupt flag is checked only between passes, and feedInput can block waiting for an
   * input buffer, so a stop takes effect after the current pass.
   */
  override fun run() {
    logInfo("Thread started")

    createAudioRecord()
    while (!isInterrupted) {
      feedInput()
      drainOutput()
    }

    audioRecord.stop()
    audioRecord.release()
    encoder.stop()
    encoder.release()

    // Cleared so that a later stopEncoding call does nothing.
    running = false

    logInfo("Thread stopped")
  }

  //--

  private fun createAudioRecord() {
    val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, PCM_ENCODING)

    // The record buffer is four times the minimum the platform reports for this rate and layout.
    audioRecord =
      AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, PCM_ENCODING, bufferSize * 4)
    audioRecord.startRecording()
  }

  private fun startEncoding() {
    priority = MAX_PRIORITY
    start()
    // Set only after start() returns, so if start() throws, running stays false.
    running = true
  }

  @Throws(IOException::class)
  fun prepareEncoder() {
    // A second call while the thread runs is ignored.
    if (running) {
      return
    }
    // A Thread can start only once, so preparing again after the thread has ended throws instead
    // of reusing the instance.
    if (state != Thread.State.NEW) {
      throw IllegalThreadStateException()
    }

    // bits/second
    val bitRate = 96 * 1000

    // Requests 96000 bits per second at 48000 Hz with two channels; a MAX_INPUT_SIZE of 16384
    // bytes covers each 2048-byte read.
    val format = MediaFormat.createAudioFormat(AUDIO_FORMAT, SAMPLE_RATE, CHANNEL_COUNT)
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_INPUT_SIZE)

    encoder = MediaCodec.createEncoderByType(AUDIO_FORMAT)
    encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    encoder.start()

    startEncoding()
  }

  fun stopEncoding() {
    if (running) {
      interrupt()
    }
  }

  private fun feedInput() {
    // A timeout of -1 blocks until the codec frees an input buffer.
    val index = encoder.dequeueInputBuffer(-1)
    if (index < 0) return

    val buffer = encoder.getInputBuffer(index)
    if (buffer != null) {
      // Reads at most 2048 bytes; at 4 bytes per stereo 16-bit sample frame that is 512 frames,
      // about 10.7 ms at 48000 Hz.
      val read = audioRecord.read(buffer, READ_SIZE)
      val timestamp = System.nanoTime() / 1000
      if (read < 0) {
        // The recorder failed; return the buffer empty and end the loop so cleanup runs.
        encoder.queueInputBuffer(index, 0, 0, timestamp, 0)
        interrupt()
        return
      }

      if (silent) {
        // clear() moves the position back to 0, so the zeros overwrite the bytes just read; the
        // queued length is still read.
        buffer.clear()
        buffer.put(SILENCE_BUFFER)
      }

      encoder.queueInputBuffer(index, 0, read, timestamp, 0)

      ++frameCount
    }
  }

  private fun drainOutput() {
    while (true) {
      // Waits up to 1 ms per call and keeps draining until nothing is ready; other negative codes
      // match no branch and just loop again.
      val index = encoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US)
      when {
        index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
          break // out of while
        }

        index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          // should happen before receiving buffers, and should only happen once
          val newFormat = encoder.outputFormat
          events.onNext(EncoderEvent.FormatChangedEvent(newFormat))
          logDetail("Output format changed: $newFormat")
        }

        index >= 0 -> {
          val encodedData = encoder.getOutputBuffer(index)
            ?: throw RuntimeException("Encoded data is null.")

          // Narrows the buffer to the valid bytes that bufferInfo reports before it is passed to
          // copy().
          encodedData.position(bufferInfo.offset)
          encodedData.limit(bufferInfo.offset + bufferInfo.size)

          val buffer = encodedData.copy()

          logDetail("Encoded ${bufferInfo.size} bytes. ts=${bufferInfo.presentationTimeUs}")

          // The log above shows the codec's timestamp, but the emitted frame carries the value
          // from clock.nextMonotonicMicros().
          bufferInfo.presentationTimeUs = clock.nextMonotonicMicros()

          val encodedFrame = EncodedFrame(
            buffer, bufferInfo.size, bufferInfo.offset,
            bufferInfo.presentationTimeUs, bufferInfo.flags
          )

          // The output buffer goes back to the codec before subscribers are notified; the frame
          // holds the buffer returned by copy().
          encoder.releaseOutputBuffer(index, false)

          events.onNext(EncoderEvent.FrameEncodedEvent(encodedFrame))
        }
      }
    }
  }

  //-- logging

  private fun logDetail(msg: String) {
    if (DEBUG && VERBOSE) Log.d("Logging", "A_Encoder: $msg")
  }

  private fun logInfo(msg: String) {
    if (DEBUG) Log.i("Logging", "A_Encoder: $msg")
  }

  companion object {

    private const val DEBUG = false
    private const val VERBOSE = true

    const val AUDIO_FORMAT = "audio/mp4a-latm"
    private const val MAX_INPUT_SIZE = 16 * 1024

    private const val DEQUEUE_TIMEOUT_US: Long = 1000

    private const val SAMPLE_RATE = 48000

    /**
     * Zero bytes, one read's worth, written over the input while silent is true.
     */
    private val SILENCE_BUFFER = ByteArray(READ_SIZE)

    private const val AAC_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectLC // 2
    private const val CHANNEL_COUNT = 2 // Number of channels (1 for mono, 2 for stereo)
    private const val PCM_ENCODING = AudioFormat.ENCODING_PCM_16BIT // 2

    // Bytes read from the microphone into each codec input buffer.
    private const val READ_SIZE = 2048
    private const val SAMPLES_PER_FRAME = 1024 // AAC
  }
}
