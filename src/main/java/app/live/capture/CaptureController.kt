/*
 * Defines the capture screen's camera and capture operations as one contract. A caller observes
 * camera events to get the preview running, then starts recording, streaming or photo capture, and
 * later stops it with a result. Gestures, settings and rotation adjust the live camera in the
 * meantime. Long-running work returns RxJava observables of State values instead of blocking.
 */
package app.live.capture

import android.view.TextureView
import app.interactors.State
import app.camera.render.VideoRendererConfig
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.capture.CameraGestureHelper
import com.valrebex.live.ui.screens.capture.handler.CaptureStartResult
import com.valrebex.live.ui.screens.capture.handler.CaptureStopResult
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.Quality
import io.reactivex.Observable

interface CaptureController {

    fun closeCamera()

    fun handleGesture(action: CameraGestureHelper.CameraAction)

    fun attachFragment(arCameraFragment: ArCameraFragment)

    fun stopPreview()

    fun applySettings(settings: CameraSettingsConfig)

    /**
     * The returned stream carries camera events and errors for as long as it is subscribed.
     */
    fun observeCameraEvents(videoRendererConfig: VideoRendererConfig): Observable<State<CameraEvent>>

    fun startRecording(quality: Quality): Observable<State<CaptureStartResult>>

    fun startStreaming(quality: Quality, video: VmVideo): Observable<State<CaptureStartResult>>

    fun startPhotoCapture(quality: Quality, textureView: TextureView): Observable<State<CaptureStartResult>>

    fun logEventFinished(result: EventFinishedResult)

    /**
     * Stops whichever capture was started most recently.
     */
    fun stopCapture(result: EventFinishedResult): Observable<State<CaptureStopResult>>

    fun setRotation(angle: Int)

    fun observeSlowConnection(): Observable<Unit>

}
