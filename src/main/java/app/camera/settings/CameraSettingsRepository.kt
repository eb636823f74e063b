/*
 * Contract for pushing new camera settings and observing the current settings as a stream.
 */
package app.camera.settings

import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import io.reactivex.Observable

interface CameraSettingsRepository {
    fun updateSettings(cameraSettingsConfig: CameraSettingsConfig)
    fun observeSettings(): Observable<CameraSettingsConfig>
}
