/*
 * Decides whether the device can record video at a given width and height. isCaptureSupported runs
 * three checks in order: the first back-facing camera must list the exact size among its
 * MediaCodec output sizes, the first AVC encoder found must accept that size, and 3840x2160 also
 * needs GlVersionChecker to report at least 3.2 and a 2160p camcorder profile. Every call queries
 * the system services again, because nothing is cached.
 */
package app.live.recorder

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat.MIMETYPE_VIDEO_AVC
import android.util.Size
import app.camera.layout.GlVersionChecker

class CameraCapabilityChecker(context: Context) {

    companion object {
        private const val debug = false
        private const val MAX_WIDTH = 3840
        private const val MAX_HEIGHT = 2160
        private const val REQUIRED_GL_VERSION = 3.2
    }

    private val cameraManager: CameraManager =
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private fun getCharacteristics(cameraId: String): CameraCharacteristics {
        return cameraManager.getCameraCharacteristics(cameraId)
    }

    /**
     * Returns the ID of the first camera in cameraIdList whose lens faces back, or null if there
     * is none; any later back cameras are ignored.
     */
    private fun findBackCameraId(): String? {
        var backCameraId: String? = null
        for (cameraId in cameraManager.cameraIdList) {
            val characteristics = getCharacteristics(cameraId)
            val lensFacing =
                characteristics.get(CameraCharacteristics.LENS_FACING)
            val isBackCamera =
                lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK
            if (isBackCamera) {
                backCameraId = cameraId
                break
            }
        }
        if (backCameraId == null) {
            log("Can't find back camera")
        }
        return backCameraId
    }

    /**
     * Scans all codecs, not only the regular set, and returns the first encoder that lists the
     * MIME type (compared ignoring case), or null.
     */
    private fun findEncoderForMime(mimeType: String): MediaCodecInfo? {
        val encoders = MediaCodecList(MediaCodecList.ALL_CODECS)
            .codecInfos
            .filter { info -> info.isEncoder }
        return encoders.find { codec ->
            codec.supportedTypes.any { type ->
                type.equals(mimeType, ignoreCase = true)
            }
        }
    }

    /**
     * Returns true only if that single encoder's video capabilities accept width x height; other
     * AVC encoders are never consulted.
     */
    private fun isAvcSizeSupported(width: Int, height: Int): Boolean {
        val codec = findEncoderForMime(MIMETYPE_VIDEO_AVC)
        if (codec == null) {
            log("Cannot find needed codec, return")
            return false
        }
        val supportedTypes = codec.supportedTypes
        if (supportedTypes.isEmpty()) {
            return false
        }
        // Uses the encoder's own spelling of the type string to look up its capabilities.
        val mime = supportedTypes.first { type -> type.equals(MIMETYPE_VIDEO_AVC, ignoreCase = true) }
        log("Supported coded type - $mime")
        val capabilities = codec.getCapabilitiesForType(mime)
        val videoCapabilities =
            capabilities!!.videoCapabilities
        val sizeSupported =
            videoCapabilities!!.isSizeSupported(width, height)
        log("Resolution is supported by codec - " + if (sizeSupported) "YES" else "NO")
        return sizeSupported
    }

    private fun log(message: String) {
    }

    /**
     * Each failed step returns false at once, so the 4K checks run only after both the camera and
     * the encoder accept the size.
     */
    fun isCaptureSupported(width: Int, height: Int): Boolean {
        val backCameraId = findBackCameraId()
        if (backCameraId != null) {
            if (!isSizeSupportedByCamera(backCameraId, width, height)) {
                return false
            }
        } else {
            return false
        }

        if (!isAvcSizeSupported(width, height)) {
            return false
        }

        // 4K additionally needs the required GL version and a 2160p camcorder profile
        if (width == MAX_WIDTH && height == MAX_HEIGHT) {
            // Both the GL and profile results are computed before they are combined, so each one
            // is logged.
            val glSupported = GlVersionChecker.isAtLeast(
                REQUIRED_GL_VERSION
            )
            log("OpenGL version supported - " + if (glSupported) "YES" else "NO")

            val profile4kSupported =
                CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_2160P)
            log(
                "CamcorderProfile 2160P supported - " +
                    if (profile4kSupported) "YES" else "NO"
            )
            return glSupported && profile4kSupported
        }

        // Other sizes need only camera and encoder support; for example, 1280x720 returns true
        // once both accept it.
        return true
    }

    /**
     * Matches both dimensions exactly, so 1080x1920 does not match a listed 1920x1080. Returns
     * false if the stream configuration map or its MediaCodec sizes are missing.
     */
    fun isSizeSupportedByCamera(cameraId: String, width: Int, height: Int): Boolean {
        val characteristics = getCharacteristics(cameraId)

        val map =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (map != null) {
            val outputSizes: Array<Size>? = map.getOutputSizes(MediaCodec::class.java)
            if (outputSizes != null) {
                for (size in outputSizes) {
                    if (size.width == width && size.height == height) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
