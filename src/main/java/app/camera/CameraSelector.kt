/*
 * Looks up Camera2 camera ids by lens facing and picks an output size for SurfaceTexture streams.
 * Both public id lookups go through one scan of the camera id list, which returns the first lens
 * that matches. If nothing matches, that scan still returns an id. Size selection keeps sizes of
 * at least 3840x2160 and ranks them by area.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import java.util.Collections
import java.util.Comparator

object CameraSelector {

    private const val MIN_WIDTH = 3840
    private const val MIN_HEIGHT = 2160

    /**
     * Returns null only when the device lists no cameras, so callers cannot tell a real match from
     * a fallback id.
     */
    private fun findCameraIdByLensFacing(manager: CameraManager, lensFacing: Int): String? {
        val ids = manager.cameraIdList
        if (ids.isEmpty()) return null
        // Falls back to the last camera checked when none faces the requested way
        var lastId: String? = null
        for (cameraId in ids) {
            lastId = cameraId
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing != null && facing == lensFacing) {
                return cameraId
            }
        }
        return lastId ?: ids[0]
    }

    fun getBackCameraId(manager: CameraManager): String? {
        return findCameraIdByLensFacing(manager, CameraCharacteristics.LENS_FACING_BACK)
    }

    fun getOtherCameraId(manager: CameraManager, currentCameraId: String?): String? {
        // A null current id and a camera with no reported facing both lead to the back camera.
        if (currentCameraId == null) return getBackCameraId(manager)
        val characteristics = manager.getCameraCharacteristics(currentCameraId)
        val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
        if (facing == null) return getBackCameraId(manager)
        // Only a front lens maps to back, so back and external lenses both start a search for a
        // front lens.
        val targetFacing = if (facing == CameraCharacteristics.LENS_FACING_FRONT)
            CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
        return findCameraIdByLensFacing(manager, targetFacing)
    }

    /**
     * Both dimensions must reach the minimum. If no size does, the first listed size is returned
     * unranked.
     */
    fun chooseSurfaceSize(characteristics: CameraCharacteristics): Size {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        val choices = map.getOutputSizes(SurfaceTexture::class.java)
        if (choices.isEmpty()) {
            throw IllegalStateException("No supported sizes for SurfaceTexture")
        }
        val bigEnough = choices.filter { it.width >= MIN_WIDTH && it.height >= MIN_HEIGHT }
        if (bigEnough.isEmpty()) return choices[0]
        return Collections.max(bigEnough, CompareSizesByArea())
    }

    class CompareSizesByArea : Comparator<Size> {
        /**
         * Areas are multiplied as Long to avoid Int overflow. For example, 3840x2160 (8294400)
         * against 4000x3000 (12000000) gives -1.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height.toLong() - rhs.width.toLong() * rhs.height.toLong()
            )
        }
    }
}
