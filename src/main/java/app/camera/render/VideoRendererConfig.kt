/*
 * Holds the preview size, preview surface and orientation that prepareSurfaces takes as input.
 */
package app.camera.render

import android.util.Size
import android.view.Surface

data class VideoRendererConfig(
    val previewSize: Size,
    val previewSurface: Surface,
    val orientation: Int,
)
