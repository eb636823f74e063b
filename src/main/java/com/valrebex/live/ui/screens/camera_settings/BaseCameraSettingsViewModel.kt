/*
 * Holds the current CameraSettingsConfig as LiveData, fed from the repository's settings stream
 * and sent back to it through sendConfigChanged. The init subscription lasts until the view model
 * is cleared and routes each emission through initialize, which subclasses may override. The
 * config is also written to and read back from a Bundle on state save and restore.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.settings.CameraSettingsRepository
import app.livedata.ext.castAndSet
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.common.BaseViewModel
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
open class BaseCameraSettingsViewModel(private val cameraSettingsRepository: CameraSettingsRepository) : BaseViewModel() {

    val config: LiveData<CameraSettingsConfig> = MutableLiveData(CameraSettingsConfig())

    init {
        cameraSettingsRepository.observeSettings()
            .compose(untilClearedObservableWrapped())
            .subscribe(Consumer { initialize(it) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CONFIG_KEY, config.value)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle) {
        savedInstanceState.getParcelable<CameraSettingsConfig>(CONFIG_KEY)?.let { config.castAndSet(it) }
    }

    /**
     * Returns null and sends nothing while config holds no value; otherwise it pushes the whole
     * config to the repository.
     */
    fun sendConfigChanged(): Unit? = config.value?.let { cameraSettingsRepository.updateSettings(it) }

    open fun initialize(config: CameraSettingsConfig) {
        this.config.castAndSet(config)
    }

    companion object {

        private const val CONFIG_KEY = "cameraSettingsConfig"
    }
}
