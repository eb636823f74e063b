/*
 * Carries the capture session involved when creating a capture session fails.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession

data class CreateCaptureSessionException(val session: CameraCaptureSession) : Exception()
