/*
 * Decodes a 1280x720 video stream onto a Surface. The constructor configures and starts the
 * decoder, then starts the thread. run() renders decoded output until an end-of-stream flag
 * appears or stopDecoding clears running, and then releases the codec. Callers push compressed
 * data through queueInput, which holds the same lock as releaseCodec.
 */
package live.codec.video

import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaFormat
import android.view.Surface
import java.io.IOException

internal class VideoDecoder @Throws(IOException::class) constructor(surface: Surface) : Thread() {

    private val bufferInfo = MediaCodec.BufferInfo()
    private val codec: MediaCodec
    /**
     * This false initializer runs before the later init block sets it to true; moving init above
     * this line would reset it to false.
     */
    private var running = false

    /**
     * Runs under the same lock as queueInput, and clears running so that queueInput no longer
     * touches the released codec.
     */
    @Synchronized
    private fun releaseCodec() {
        running = false
        codec.run {
            stop()
            release()
        }
    }

    private fun drainOutput() {
        val index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
        if (index >= 0) {
            // Passing true renders the decoded frame to the surface; when nothing is ready, the 10
            // ms wait paces run().
            codec.releaseOutputBuffer(index, true)
        }
    }
    
    @Synchronized
    fun queueInput(
        data: ByteArray,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) {
        if (!running) {
            return
        }
        // Waits up to 10 ms for a free buffer; if none comes, this data is dropped.
        val index = codec.dequeueInputBuffer(TIMEOUT_US)
        if (index >= 0) {
            val buffer = codec.getInputBuffer(index)
            if (buffer != null) {
                buffer.clear()
                buffer.put(data, offset, size)
                codec.queueInputBuffer(
                    index, 0, size,
                    presentationTimeUs, flags
                )
            }
        }
    }
    
    fun stopDecoding() {
        running = false
    }

    init {
        // Set before the thread starts so that run() does not exit at once.
        running = true

        val format = MediaFormat.createVideoFormat(VIDEO_FORMAT, VIDEO_WIDTH, VIDEO_HEIGHT)
        codec = MediaCodec.createDecoderByType(VIDEO_FORMAT)
        codec.configure(format, surface, null, 0)
        codec.start()

        start()
    }

    override fun run() {
        while (running) {
            drainOutput()
            if (bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM == BUFFER_FLAG_END_OF_STREAM) {
                break
            }
        }
        releaseCodec()
    }


    companion object {

        private const val DEBUG = false

        private const val VIDEO_FORMAT = "video/avc"
        private const val VIDEO_WIDTH = 1280
        private const val VIDEO_HEIGHT = 720
        private const val TIMEOUT_US = 10000L
    }
}
