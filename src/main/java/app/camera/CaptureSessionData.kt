/*
 * Bundles a capture session and a capture result into one value with structural equality.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureResult

data class CaptureSessionData(
    val session: CameraCaptureSession,
    val result: CaptureResult
)
