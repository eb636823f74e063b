/*
 * The two kinds of event a camera session emits: a state change, or new camera characteristics.
 */
package camera.session

import android.hardware.camera2.CameraCharacteristics
import app.camera.CameraState2

sealed class CameraEvent {
    data class StateChanged(val state: CameraState2) : CameraEvent()

    data class CharacteristicsChanged(val cameraCharacteristics: CameraCharacteristics) :
        CameraEvent()
}
