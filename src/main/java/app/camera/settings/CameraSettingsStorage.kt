/*
 * Persistence contract that saves a settings config as a Completable and loads one as a Maybe that
 * may be empty.
 */
package app.camera.settings

import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import io.reactivex.Completable
import io.reactivex.Maybe

interface CameraSettingsStorage {
    fun setCameraSettings(cameraSettingsConfig: CameraSettingsConfig): Completable
    fun loadSettings(): Maybe<CameraSettingsConfig>
}
