/*
 * Exception that carries the camera2 CaptureFailure of a failed capture request.
 */
package app.camera

import android.hardware.camera2.CaptureFailure

data class CameraCaptureFailedException(
    val failure: CaptureFailure
) : Exception()
