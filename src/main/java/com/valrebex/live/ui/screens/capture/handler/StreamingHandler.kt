package com.valrebex.live.ui.screens.capture.handler

import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.capture.BitrateChangedEventDelegate
import com.valrebex.live.ui.screens.capture.SlowConnectionEventDelegate
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import io.reactivex.Emitter
import io.reactivex.ObservableEmitter
import app.event.prepare.PreparedVimeoEventResult
import app.live.recorder.LiveRecorder
import app.camera.render.StreamEncoderConfig

/**
 * Bitrates are passed to the engine in start, min, max order, unlike the min, start, max order of
 * AdaptiveBitrateConfig.
 */
class StreamingHandler(
  private var video: VmVideo,
  private val slowConnectionEventDelegate: SlowConnectionEventDelegate,
  private val bitrateChangedEventDelegate: BitrateChangedEventDelegate,
  mediaEngine: LiveRecorder

) : CaptureHandler(mediaEngine) {

  /**
   * Held from prepareAndStart until onServiceDidConnect, then cleared so a repeated connect callback
   * emits nothing.
   */
  private var startEmitter: Emitter<CaptureStartResult>? = null
  private var preparedVimeoEventResult: PreparedVimeoEventResult? = null

  private fun startStream(quality: Quality, streamServer: String, streamKey: String) {
    val bitrateConfig = quality.bitrateConfig()
    // Values are in kbps. For P720 the encoder starts at 3000 and adapts within 1500..4000.
    mediaEngine.startStreaming(
      StreamEncoderConfig(
        quality.size(),
        bitrateConfig.startBitrateKbps,
        bitrateConfig.minBitrateKbps,
        bitrateConfig.maxBitrateKbps,
        streamServer,
        streamKey
      ),
      mediaEngineListener
    )
  }

  /**
   * Create a listener to receive callbacks from the media engine.
   */
  private val mediaEngineListener = object : LiveRecorder.RecorderListener {
    // The start result is emitted and completed only here, not in prepareAndStart.
    override fun onServiceDidConnect() {
      startEmitter?.onNext(
        StreamStartResult(RecordingState.ACTIVE, mediaEngine.surface!!, preparedVimeoEventResult!!)
      )
      startEmitter?.onComplete()
      startEmitter = null
    }

    override fun onSlowConnectionAlert() {
      slowConnectionEventDelegate.post(Unit)
    }

    override fun onBitrateChanged(bitrate: Int) {
      bitrateChangedEventDelegate.post(bitrate)
    }
  }

  /**
   * When preparing a stream, we need to wait until we get a callback via the mediaEngineListener before emitting
   * the start result.
   */
  override fun prepareAndStart(
    quality: Quality,
    emitter: Emitter<CaptureStartResult>
  ) {
    // Stores the emitter and starts the stream to the event's RTMP link. The start result arrives
    // later through mediaEngineListener.
    startEmitter = emitter
    preparedVimeoEventResult = PreparedVimeoEventResult(video.isNewEvent, video, video.live.simulcastDestinations.orEmpty())
    startStream(quality, video.live.link.orEmpty(), video.live.key.orEmpty())
  }

  override fun innerStop(emitter: ObservableEmitter<CaptureStopResult>) {
    // STOPPING is emitted before the engine is asked to stop. No IDLE result is emitted here.
    emitter.onNext(CaptureStopResult(RecordingState.STOPPING))
    mediaEngine.stopStreaming()
  }
}
