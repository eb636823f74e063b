/*
 * Camera events sent to capture observers; the only case is new camera characteristics.
 */
package app.live.capture

import android.hardware.camera2.CameraCharacteristics

sealed class CameraEvent {

    data class CameraCharacteristicsChanged(val characteristics: CameraCharacteristics) : CameraEvent()

}
