/*
 * Contract for a camera controller: opening the camera onto ready surfaces, then adjusting
 * exposure, zoom, frame rate and light, pausing and resetting; loading renderables defaults to
 * doing nothing.
 */
package app.camera.capture.callback

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.util.Range
import android.view.Surface

interface CameraController {
    fun openCamera(readySurfaces: List<Surface>)
    fun setExposure(exposure: Int)
    fun setZoom(zoomRect: Rect)
    fun setFpsRange(range: Range<Int>)
    fun getCameraType(): Int?
    fun onPauseController()
    fun reset()
    fun setLight(lightEnabled: Boolean)
    fun getCameraCharacteristics() : CameraCharacteristics?
    fun loadNextCompositeRenderable() {}
    fun loadRenderablesByIds(ids: List<String>) {}
}
