/*
 * Holds mutable camera options and callbacks, and copies the options into a Camera2 capture
 * request builder. Each apply method writes one group of keys. Those backed by a nullable field
 * write nothing while it is null, which leaves the builder's existing value in place. Boolean,
 * crop and exposure options are always written. Until applyCharacteristics runs, cropRegion is an
 * empty Rect.
 */
package app.camera.capture.callback

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.Face
import android.util.Range
import android.view.Surface
import app.camera.CameraState2

class CameraSettings {

    companion object {
        /**
         * Zero means no adjustment to the auto-exposure target; applyCharacteristics restores this
         * value.
         */
        private const val DEFAULT_EXPOSURE_COMPENSATION = 0
    }

    var surfaces: List<Surface>? = null
    var effectMode: Int? = null
    var noiseReductionMode: Int? = null
    var awbMode: Int? = null
    var flashMode: Int? = null
    var videoStabilization: Boolean = false
    var opticalStabilization: Boolean = false
    var tonemapMode: Int? = null
    var sceneMode: Int? = null
    var torchEnabled: Boolean = false
    /**
     * Listeners kept for the capture code; of these, only onFacesDetected is read in this class,
     * by applyFaceDetectMode.
     */
    var onAeLockChanged: ((Boolean) -> Unit)? = null
    var onAwbLockChanged: ((Boolean) -> Unit)? = null
    var onCameraStateChanged: ((CameraState2) -> Unit)? = null
    var errorListener: CameraErrorListener? = null
    var onCameraParamsChanged: ((CameraParams) -> Unit)? = null
    var onFacesDetected: ((Array<Face>) -> Unit)? = null
    var cropRegion: Rect = Rect()
    var exposureCompensation: Int = DEFAULT_EXPOSURE_COMPENSATION
    var fpsRange: Range<Int>? = null

    /**
     * Called for a newly chosen camera: drops any exposure adjustment and sets the crop to the
     * full active array, which removes any zoom.
     */
    fun applyCharacteristics(characteristics: CameraCharacteristics) {
        exposureCompensation = DEFAULT_EXPOSURE_COMPENSATION
        cropRegion = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    fun applyAwbMode(builder: CaptureRequest.Builder) {
        awbMode?.let {
            builder.set(CaptureRequest.CONTROL_AWB_MODE, it)
        }
    }

    fun applyEffectMode(builder: CaptureRequest.Builder) {
        effectMode?.let {
            builder.set(CaptureRequest.CONTROL_EFFECT_MODE, it)
        }
    }

    fun applyExposureCompensation(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation)
    }

    fun applyFaceDetectMode(builder: CaptureRequest.Builder) {
        // Face statistics are requested only when a listener exists to receive them.
        if (onFacesDetected != null) {
            builder.set(
                CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                CaptureResult.STATISTICS_FACE_DETECT_MODE_SIMPLE
            )
        }
    }

    fun applyFpsRange(builder: CaptureRequest.Builder) {
        fpsRange?.let {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, it)
        }
    }

    /**
     * Writes the same FLASH_MODE key as applyFlashMode, so whichever of the two runs last decides
     * the request's flash mode.
     */
    fun applyTorchMode(builder: CaptureRequest.Builder) {
        builder.set(
            CaptureRequest.FLASH_MODE,
            if (torchEnabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
    }

    fun applyNoiseReduction(builder: CaptureRequest.Builder) {
        noiseReductionMode?.let {
            builder.set(CaptureRequest.NOISE_REDUCTION_MODE, it)
        }
    }

    fun applyOpticalStabilization(builder: CaptureRequest.Builder) {
        builder.set(
            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
            if (opticalStabilization) CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON else CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF
        )
    }

    fun applySceneMode(builder: CaptureRequest.Builder) {
        sceneMode?.let {
            // The camera ignores the scene mode unless the control mode selects it, so both keys
            // are set together.
            builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_USE_SCENE_MODE)
            builder.set(CaptureRequest.CONTROL_SCENE_MODE, it)
        }
    }

    fun applyTonemapMode(builder: CaptureRequest.Builder) {
        tonemapMode?.let {
            builder.set(CaptureRequest.TONEMAP_MODE, it)
        }
    }

    fun applyFlashMode(builder: CaptureRequest.Builder) {
        flashMode?.let {
            builder.set(CaptureRequest.FLASH_MODE, it)
        }
    }

    fun applyVideoStabilization(builder: CaptureRequest.Builder) {
        builder.set(
            CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
            if (videoStabilization) CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON else CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF
        )
    }

    /**
     * Cropping to a sub-rectangle of the active array zooms; for example, a centred rectangle half
     * the array's width and height gives 2x.
     */
    fun applyCropRegion(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
    }

}
