/*
 * Runs one capture session. It creates a video encoder and an audio encoder, subscribes to their
 * events, and sends each encoded frame to a file Recorder, to a CloudStreamPublisher, or to both,
 * depending on the recording and streaming flags. startRecording checks storage first and writes
 * to a file only. startStreaming may also record, and it starts the publisher after the encoders.
 * It passes the publisher's bitrate, slow-connection and connect events to a RecorderListener and
 * feeds bitrate changes back into the video encoder. The stop calls shut down the encoders and
 * recorder and clear every subscription held in the shared CompositeDisposable.
 */
package app.live.recorder

import android.content.Context
import android.net.Uri
import android.view.Surface
import app.camera.render.BasicEncoderConfig
import app.camera.render.EncoderConfig
import app.camera.render.StreamEncoderConfig
import live.codec.audio.AudioEncoder
import live.codec.audio.EncoderEvent
import live.codec.audio.VideoEncoder
import app.media.save.MediaSink
import app.util.ErrorLogger
import io.reactivex.disposables.CompositeDisposable

class LiveRecorder(
    private val context: Context,
    private val spaceRecorderMonitor: SpaceRecorderMonitor,
    private val recorderErrorDelegate: RecorderErrorDelegate,
    private val mediaWrapper: MediaSink
) {

    /** Input surface of the video encoder, or null before the encoders are started. */
    val surface: Surface?
        get() = if (this::videoEncoder.isInitialized) videoEncoder.surface else null

    /**
     *  Get the uri of the recording.
     */
    val recordingUri: Uri?
        get() = if (this::recorder.isInitialized) recorder.output.uri else null

    fun isMuted(): Boolean = muted

    /**
     * Change the state of muting the audio.
     * @param muted is true when the audio encoder should produce silence.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
        // Encoders may not exist yet; startEncoders applies the stored muted when it
        // creates them.
        if (this::audioEncoder.isInitialized) {
            audioEncoder.silent = muted
        }
    }

    /**
     * Reading any of these before the matching start call throws
     * UninitializedPropertyAccessException; surface and recordingUri guard against this with
     * isInitialized.
     */
    internal lateinit var videoEncoder: VideoEncoder
    internal lateinit var audioEncoder: AudioEncoder
    internal lateinit var recorder: Recorder
    private lateinit var streamer: CloudStreamPublisher
    /**
     * These two flags decide where the two encoder handlers send frames; both can be true at once.
     */
    private var streaming: Boolean = false
    private var recording: Boolean = false
    private var listener: RecorderListener? = null
    private var muted = false

    private val disposables = CompositeDisposable()

    /**
     * Starts recording process with given params.
     */
    @Throws(RecorderException::class)
    fun startRecording(videoConfig: BasicEncoderConfig) {
        // Runs before anything is created, so a throw leaves no recorder, encoders or space
        // monitor behind.
        if (!spaceRecorderMonitor.hasEnoughSpace()) {
            throw RecorderException()
        }
        createRecorder(videoConfig)
        // Set before the encoders start, so their first FormatChangedEvent adds tracks to the
        // recorder instead of being skipped.
        recording = true
        startEncoders(videoConfig)
    }

    fun startStreaming(videoConfig: StreamEncoderConfig, listener: RecorderListener) {
        // recordingEnabled decides whether a local file is written alongside the stream; when it
        // is false, no recorder or space monitor is created.
        this.recording = videoConfig.recordingEnabled
        if (recording) createRecorder(videoConfig)

        val streamer = CloudStreamPublisher()
        this.streamer = streamer
        // Held in the same disposables as the encoder subscriptions, so stopAllRecording and
        // stopStreaming cancel it too.
        disposables.add(
            streamer.events
                .subscribe(this::handleStreamerEvent, ErrorLogger::e)
        )

        this.streaming = true
        this.listener = listener

        startEncoders(videoConfig)
        // Started once the encoders exist: the service's connect callback reads the encoder surface.
        streamer.requestStart(videoConfig)
    }

    /**
     * Stops entire recording process.
     *
     * This method manages the whole logic disconnecting all encoders and recording.
     */
    fun stopAllRecording() {
        // Encoders stop first, then the monitor and recorder; stopRecording does nothing when no
        // file is being written. No streaming check guards this, so the encoders must already
        // exist.
        stopEncoders()
        stopRecording()
        disposables.clear()
    }

    fun stopStreaming() {
        // Returns early when no stream is active, so a second call does nothing and never reads
        // the uninitialized streamer.
        if (!streaming) return
        try {
            stopEncoders()
            stopRecording()
        } finally {
            streamer.requestStop()
            disposables.clear()
            this.streaming = false
            listener = null
        }
    }

    /**
     * Pauses recording, only for video.
     */
    fun pauseVideoEncoder() {
        // Only the video encoder is paused; the audio encoder is not touched.
        videoEncoder.pause()
    }

    /**
     * Each call assigns new encoder instances to both fields; this method does not stop the
     * earlier instances.
     */
    private fun startEncoders(videoConfig: EncoderConfig) {
        //video encoder
        videoEncoder = VideoEncoder()

        //audio encoder
        audioEncoder = AudioEncoder().apply {
            // Applies the stored muted state, which setMuted could only record while no encoder
            // existed.
            silent = muted
        }

        //subscribe events from encoders
        val videoEncoderSub = videoEncoder.events
            .subscribe(this::handleVideoEncoderEvent, ErrorLogger::e)
        val audioEncoderSub = audioEncoder.events
            .subscribe(this::handleAudioEncoderEvent, ErrorLogger::e)
        disposables.addAll(videoEncoderSub, audioEncoderSub)

        // The encoders' threads start only now: the output format that each sends first (the
        // recorder's tracks) would be lost before the subscriptions.
        videoEncoder.configure(
            width = videoConfig.outputVideoSize.width,
            height = videoConfig.outputVideoSize.height,
            bitRate = videoConfig.startBitrate
        )
        audioEncoder.prepareEncoder()
    }

    private fun createRecorder(videoConfig: EncoderConfig) {
        recorder = Recorder(context, recorderErrorDelegate, mediaWrapper)
        // The space monitor runs only while a file is being written; stopRecording stops it.
        spaceRecorderMonitor.startMonitoring(videoConfig)
    }

    private fun stopEncoders() {
        videoEncoder.stopEncoding()
        audioEncoder.stopEncoding()
    }

    private fun stopRecording() {
        if (recording) {
            try {
                spaceRecorderMonitor.stop()
                // recording is cleared even if stop throws, so later frames are no longer sent to
                // this recorder.
                recorder.stop()
            } finally {
                recording = false
            }
        }
    }

    private fun handleAudioEncoderEvent(event: EncoderEvent) {
        when (event) {
            is EncoderEvent.FormatChangedEvent -> {
                if (recording) {
                    logDebug("handleAudioEncoderEvent FormatChangedEvent")
                    // false marks the audio track; the video handler passes true to the same call.
                    recorder.addTrack(event.format, false)
                }
            }
            is EncoderEvent.FrameEncodedEvent -> {
                val frame = event.frame
                if (streaming) {
                    // The streamer gets the raw backing array with its size and timestamp, while
                    // the recorder gets the whole frame object.
                    streamer.enqueueAudio(frame.buffer.array(), frame.size, frame.timestamp)
                }
                if (recording) {
                    recorder.writeAudio(frame)
                }
            }
            is EncoderEvent.OpusFrameEncodedEvent -> Unit
        }
    }

    private fun handleVideoEncoderEvent(event: EncoderEvent) {
        when (event) {
            is EncoderEvent.FormatChangedEvent -> {
                if (recording) {
                    logDebug("handleVideoEncoderEvent FormatChangedEvent")
                    recorder.addTrack(event.format, true)
                }
            }
            is EncoderEvent.FrameEncodedEvent -> {
                val frame = event.frame
                if (streaming) {
                    streamer.enqueueVideo(
                        frame.buffer.array(),
                        frame.size, frame.timestamp, frame.isKeyFrame()
                    )
                }
                if (recording) {
                    recorder.writeVideo(frame)
                }
            }
            is EncoderEvent.OpusFrameEncodedEvent -> Unit
        }
    }

    private fun handleStreamerEvent(event: CloudStreamPublisher.Event) {
        when (event) {
            is CloudStreamPublisher.Event.VideoFrameReceived -> {
                logInfo("VideoFrameReceived: size=${event.size} ts=${event.timestamp}")
            }
            is CloudStreamPublisher.Event.AudioFrameReceived -> {
                logInfo("AudioFrameReceived: size=${event.size} ts=${event.timestamp}")
            }
            is CloudStreamPublisher.Event.StreamBitrateChanged -> {
                // Integer division: a bps of 2,500,500 logs as 2500kbps.
                logDebug("StreamBitrateChanged: ${event.bps / 1000}kbps")
                // The encoder is given the publisher's new rate before the listener hears of it.
                videoEncoder.setBitrate(event.bps)
                listener?.onBitrateChanged(event.bps)
            }
            is CloudStreamPublisher.Event.SlowConnectionEvent -> {
                logDebug("SlowConnectionAlert")
                // listener is null after stopStreaming, so events that arrive later are dropped.
                listener?.onSlowConnectionAlert()
            }
            is CloudStreamPublisher.Event.ServiceConnectedEvent -> {
                logDebug("ServiceDidConnect")
                listener?.onServiceDidConnect()
            }
        }
    }

    private fun logDebug(string: String) {}
    private fun logInfo(string: String) {}

    companion object {

        private const val VERBOSE_ENABLED = false
        private const val STRICT_MODE = true
    }

    /**
     * Callbacks registered through startStreaming. They run on the thread where the publisher
     * emits its events, because no scheduler switch is applied.
     */
    interface RecorderListener {

        fun onBitrateChanged(bitrate: Int)

        fun onSlowConnectionAlert()

        fun onServiceDidConnect()
    }
}
