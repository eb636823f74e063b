package com.valrebex.live.ui.screens.camera_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.settings.CameraSettingsRepository
import app.livedata.ext.SingleLiveEvent
import app.livedata.ext.castAndSet
import app.navigation.fragment.RouterDestination

/**
 * View model for [CameraSettingsFragment] handle UI logic, navigation and prepare config with camera settings
 */
class CameraSettingsViewModel(cameraSettingsRepository: CameraSettingsRepository)
    : BaseCameraSettingsViewModel(cameraSettingsRepository) {

    companion object {
        private const val DEFAULT_DURATION_SECONDS = 3.0
    }

    /**
     * Single event: each destination is delivered once, so a new observer does not reopen a
     * screen.
     */
    val innerNavigationLiveData: LiveData<RouterDestination> = SingleLiveEvent()

    /**
     * Starts true, so the fragment's disabled-filters width change waits for a false value.
     */
    val enableFiltersLiveData: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Filter settings is the first inner screen when the dialog opens.
     */
    init {
        innerNavigationLiveData.castAndSet(RouterDestination(CameraFilterSettingsFragment()))
    }

    /**
     * Open filter settings fragment as inner navigation
     */
    fun onFilterClick() {
        innerNavigationLiveData.castAndSet(RouterDestination(CameraFilterSettingsFragment()))
    }

    /**
     * Open switch image source fragment as inner navigation
     */
    fun switchArModel() {
        innerNavigationLiveData.castAndSet(RouterDestination(CameraModelsSettingsFragment()))
    }

    /**
     * Add grid state to the config
     */
    fun onGridStateChanged(enabled: Boolean) {
        // The field update does nothing while config has no value, but sendConfigChanged still
        // runs.
        config.value?.gridEnabled = enabled

        sendConfigChanged()
    }

    /**
     * Add flash light state to the config
     */
    fun onLightStateChanged(enabled: Boolean) {
        config.value?.lightEnabled = enabled

        sendConfigChanged()
    }

    /**
     * Add mute state to the config
     */
    fun onMuteStateChanged(muted: Boolean) {
        config.value?.muted = muted

        sendConfigChanged()
    }

}
