/*
 * Muxes encoded audio and video frames into one MPEG-4 output obtained from the MediaSink. Callers
 * add both tracks through addTrack, and the second addition starts the muxer; until then
 * writeAudio and writeVideo drop frames. Write failures are posted to the error delegate instead
 * of being thrown. stop finishes and releases the muxer, or deletes the output and throws
 * RecorderStopException if finishing fails. Every public method locks the instance, so track
 * setup, writes and stop never overlap.
 */
package app.live.recorder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import android.os.ParcelFileDescriptor
import live.codec.audio.EncodedFrame
import app.media.save.MediaSink
import app.util.hasFlag
import java.io.IOException

class Recorder @Throws(IOException::class) constructor(
    val context: Context,
    private val recorderErrorDelegate: RecorderErrorDelegate,
    private val mediaWrapper: MediaSink
) {
    /**
     * Set only in addTrack once all tracks are in, and reset by onStopped.
     */
    private var started = false

    /**
     * Compared with TRACK_COUNT, so the second addTrack call triggers the start.
     */
    private var tracksAdded = 0

    val output = this.mediaWrapper.createVideoData()

    /**
     * The output's descriptor from Android Q on. It stays open until the muxer is released.
     */
    private var descriptor: ParcelFileDescriptor? = null
    /**
     * Declared after output and descriptor because initializers run in order: createMuxer reads
     * output, and its assignment to descriptor is not reset to null afterwards.
     */
    private val muxer: MediaMuxer = createMuxer()
    private val bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()

    /**
     * Stay -1 until addTrack returns the muxer's index for that kind of track.
     */
    private var videoTrackIndex: Int = -1
    private var audioTrackIndex: Int = -1

    private fun allTracksAdded(): Boolean {
        return tracksAdded == TRACK_COUNT
    }

    @Throws(IOException::class)
    private fun createMuxer(): MediaMuxer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android Q on, the output's content URI is opened in write mode; a null URI makes
        // the constructor throw NullPointerException.
        descriptor = context.contentResolver.openFileDescriptor(output.uri!!, "w")
        MediaMuxer(descriptor?.fileDescriptor!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    } else {
        // Before Q the muxer writes to the file path directly, so there is no descriptor to close.
        MediaMuxer(output.file?.absolutePath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    }

    private fun log(message: String) {
        if (!VERBOSE) return
    }

    private fun releaseMuxer() {
        muxer.release()
        descriptor?.close()
    }

    private fun onStopped() {
        this.started = false
        this.tracksAdded = 0
        log("Recorder stopped: filename=" + this.output.uri?.path)
    }

    /**
     * Frames arriving before the muxer starts are discarded, not buffered.
     */
    private fun writePacket(trackIndex: Int, encodedPacket: EncodedFrame) {
        if (!started) {
            return
        }

        // Only real samples reach the muxer: codec-config buffers and zero-length frames are
        // skipped.
        if (encodedPacket.flags.hasFlag(MediaCodec.BUFFER_FLAG_CODEC_CONFIG) ||
            encodedPacket.size == 0
        ) { // no packet to write
            return
        }

        this.bufferInfo.set(
            encodedPacket.offset,
            encodedPacket.size,
            encodedPacket.timestamp,
            encodedPacket.flags
        )

        try {
            this.muxer.writeSampleData(trackIndex, encodedPacket.buffer, this.bufferInfo)
        } catch (ex: IllegalStateException) {
            // The frame is lost but recording continues; the failure is reported asynchronously as
            // InsufficientStorageException.
            recorderErrorDelegate.post(InsufficientStorageException())
        }
    }

    @Synchronized
    fun addTrack(format: MediaFormat, isVideo: Boolean) {
        tracksAdded++
        if (started) {
            throw java.lang.RuntimeException("Recorder already started")
        }

        val index = this.muxer.addTrack(format)
        if (isVideo) {
            this.videoTrackIndex = index
            log("Video track added")
        } else {
            this.audioTrackIndex = index
            log("Audio track added")
        }

        // The muxer starts only once both the video and the audio track are added
        if (allTracksAdded()) {
            // Starting the muxer locks the track list, which is why a later addTrack throws.
            muxer.start()
            started = true
            log("Recorder started: filename=" + output.uri?.lastPathSegment)
        }
    }

    @Throws(RecorderStopException::class)
    @Synchronized
    fun stop() {
        // Releases the muxer and returns at once if it never started, so a second stop does nothing.
        if (!started) {
            // With fewer than two tracks the muxer never started, so it is only released, not
            // stopped.
            releaseMuxer()
            return
        }

        try {
            this.muxer.stop()
            releaseMuxer()
        } catch (ex: Exception) {
            // Releasing and resetting first leaves the Recorder idle even though the exception
            // propagates.
            releaseMuxer()
            onStopped()
            // Only an output the muxer could not finish is deleted; a finished one is kept.
            mediaWrapper.delete(output)

            throw RecorderStopException(ex)
        }

        onStopped()
    }

    @Synchronized
    fun writeAudio(encodedPacket: EncodedFrame) {
        writePacket(audioTrackIndex, encodedPacket)
    }

    @Synchronized
    fun writeVideo(encodedPacket: EncodedFrame) {
        writePacket(videoTrackIndex, encodedPacket)
    }

    companion object {
        private const val VERBOSE = true
        /**
         * One video track plus one audio track.
         */
        private const val TRACK_COUNT = 2
    }
}
