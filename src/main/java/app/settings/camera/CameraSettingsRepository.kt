/*
 * Keeps camera settings in preferences under one fixed key. loadSettings reads that key as a
 * Maybe, and setCameraSettings writes a config to the same key as a Completable.
 */
package app.settings.camera

import app.camera.settings.CameraSettingsStorage
import app.live.storage.readMaybe
import app.storage.prefs.Preferences
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Provides access to store/retrieve Camera Settings
 */
class CameraSettingsRepository(private val db: Preferences) : CameraSettingsStorage {

    override fun loadSettings(): Maybe<CameraSettingsConfig> = db.readMaybe(SETTINGS_KEY)

    override fun setCameraSettings(cameraSettingsConfig: CameraSettingsConfig): Completable =
            db.put(SETTINGS_KEY, cameraSettingsConfig)

    companion object {
        // Reads and writes both use this key, so renaming it leaves settings saved under the old
        // key unread.
        private const val SETTINGS_KEY = "KEY_CAMERA_SETTINGS"
    }
}
