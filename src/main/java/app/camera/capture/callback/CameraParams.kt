/*
 * Pairs a camera id with that camera's characteristics.
 */
package app.camera.capture.callback

import android.hardware.camera2.CameraCharacteristics

data class CameraParams(val cameraId: String, val cameraCharacteristics: CameraCharacteristics)
