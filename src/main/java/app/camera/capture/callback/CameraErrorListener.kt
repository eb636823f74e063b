/*
 * Callback contract for camera failures, split into camera errors, access errors and any other
 * unexpected throwable.
 */
package app.camera.capture.callback

import android.hardware.camera2.CameraAccessException
import app.camera.CameraException

interface CameraErrorListener {
    fun onCameraError(cause: CameraException)
    fun onUnexpectedError(cause: Throwable)
    fun onCameraAccessError(cause: CameraAccessException)
}
