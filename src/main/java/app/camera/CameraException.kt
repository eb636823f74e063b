/*
 * Wraps a camera failure with an optional reason; the nested enum maps integer camera error codes
 * 1 to 5 onto named reasons.
 */
package app.camera

class CameraException(val reason: CameraErrorReason?) : Exception() {

    enum class CameraErrorReason(private val errorCode: Int) {
        ERROR_CAMERA_IN_USE(1),
        ERROR_MAX_CAMERAS_IN_USE(2),
        ERROR_CAMERA_DISABLED(3),
        ERROR_CAMERA_DEVICE(4),
        ERROR_CAMERA_SERVICE(5);

        companion object {
            /**
             * Compares the given code against every entry's stored code to find the reason.
             */
            fun fromErrorCode(cameraErrorCode: Int): CameraErrorReason? {
                val reasons = values()
                val filter = reasons.filter { it.errorCode == cameraErrorCode }
                return filter.last()
            }
        }

    }
}
