/*
 * Records video through LiveRecorder. start configures an encoder from the Quality's size and
 * maximum bitrate, emits ACTIVE with the recording Uri and the input Surface, and then completes.
 * stop ends all recording and emits STOPPING.
 */
package com.valrebex.live.ui.screens.capture.handler

import app.camera.render.BasicEncoderConfig
import app.live.recorder.LiveRecorder
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.RecordingState
import io.reactivex.Emitter
import io.reactivex.ObservableEmitter

class PlainRecordingHandler(
    mediaEngine: LiveRecorder
) : CaptureHandler(mediaEngine) {

    override fun prepareAndStart(quality: Quality, emitter: Emitter<CaptureStartResult>) {
        mediaEngine.startRecording(BasicEncoderConfig(quality.size(), quality.bitrateConfig().maxBitrateKbps))
        // The Surface is read only after startRecording. If it is still null, the !! throws inside
        // the subscribe block, and Observable.create delivers that as an error.
        emitter.onNext(
            RecordingStartResult(
                RecordingState.ACTIVE,
                mediaEngine.recordingUri,
                mediaEngine.surface!!
            )
        )
        emitter.onComplete()
    }

    override fun innerStop(emitter: ObservableEmitter<CaptureStopResult>) {
        try {
            mediaEngine.stopAllRecording()
            emitter.onNext(RecordingStopResult(RecordingState.STOPPING, mediaEngine.recordingUri))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
