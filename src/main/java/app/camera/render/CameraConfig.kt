/*
 * Camera sizes, sensor orientation and facing, each defaulting to zero.
 */
package app.camera.render

import android.util.Size

data class CameraConfig(
        val previewVideoSize: Size = Size(0, 0),
        val inputHighResVideoSize: Size = Size(0, 0),
        val sensorOrientation: Int = 0,
        val cameraFacing: Int = 0
)
