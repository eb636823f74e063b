/*
 * Contract for a camera session. An AR fragment is attached, and opening the camera then returns a
 * stream of events and errors. Settings, gestures and renderable changes are forwarded to the
 * attached fragment, and a stream configuration is built from the camera characteristics.
 */
package camera.session

import android.hardware.camera2.CameraCharacteristics
import android.view.Surface
import app.camera.render.CameraConfig
import app.interactors.State
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.ArCameraFragment
import com.valrebex.live.ui.screens.capture.CameraGestureHelper
import io.reactivex.Observable

interface CameraSession {
    fun resetCamera()

    fun openCamera(surfaces: List<Surface>): Observable<State<CameraEvent>>
    fun applySettings(settings: CameraSettingsConfig)

    /**
     * In Camera2Session, null falls back to the controller's characteristics, and a default config
     * is returned if those are also missing.
     */
    fun buildCameraConfig(
        cameraCharacteristics: CameraCharacteristics? = null,
    ): CameraConfig

    fun attachFragment(arCameraFragment: ArCameraFragment)
    fun onCameraGesture(action: CameraGestureHelper.CameraAction)
    fun loadNextRenderable()
}
