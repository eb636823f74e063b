/*
 * Keeps a NOIR/BOOST filter list in step with the SDK's augmented-reality LiveData and writes the
 * user's choice into the shared camera config. The list is built once from the SDK's current
 * value, and an observer registered in init re-marks the selected entry on each later change. A
 * click goes through onAugmentedRealityChanged, which maps the filter type to an AugmentedReality,
 * stores it, then calls sendConfigChanged.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.live.config.LiveSdk
import com.valrebex.live.R
import app.camera.render.CameraFilter2
import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter

@SuppressLint("CheckResult")
class CameraModelsSettingsViewModel(cameraSettingsRepository: CameraSettingsRepository) :
    BaseCameraSettingsViewModel(cameraSettingsRepository) {

    val selectedModel = MutableLiveData<AugmentedReality>()

    private val augmentedRealityObserver = Observer<AugmentedReality> { augmentedReality ->

        val filter = augmentedReality.mappedToFilter

        // A value that maps to anything other than NOIR or BOOST, such as NONE, leaves both
        // entries unselected.
        filters.forEach { it.selected = it.type == filter }
    }

    /**
     * Example: a current value that maps to BOOST gives NOIR at position 0, unselected, then BOOST
     * at position 1, selected.
     */
    val filters = (LiveSdk.augmentedRealityData.value?.mappedToFilter ?: CameraFilter2.NONE).let { selectedFilter ->
        listOf(CameraFilter2.NOIR, CameraFilter2.BOOST).map { filter ->
            when (filter) {
                CameraFilter2.NOIR -> CameraFilter(
                    0,
                    filter,
                    R.drawable.ic_filter_noir,
                    R.string.filter_noir,
                    filter == selectedFilter
                )
                CameraFilter2.BOOST -> CameraFilter(
                    1,
                    filter,
                    R.drawable.ic_filter_boost,
                    R.string.filter_boost,
                    filter == selectedFilter
                )
                else -> {
                    CameraFilter(
                        1,
                        CameraFilter2.NONE,
                        R.drawable.ic_filter_none,
                        R.string.filter_none
                    )
                }
            }
        }.sortedBy { it.position }
    }

    init {
        // observeForever can call the observer at once with the current value, and the observer
        // reads filters, so this block must stay below that property.
        LiveSdk.augmentedRealityData.observeForever(augmentedRealityObserver)

        config.value?.augmentedReality = AugmentedReality.None
    }

    override fun onCleared() {
        super.onCleared()

        // observeForever has no lifecycle owner, so without this call the SDK's LiveData keeps
        // holding the observer and this view model.
        LiveSdk.augmentedRealityData.removeObserver(augmentedRealityObserver)
    }

    fun onAugmentedRealityChanged(filter: CameraFilter) {
        val augmentedReality = when (filter.type) {
            CameraFilter2.WARM -> AugmentedReality.Picture(Uri.EMPTY)
            CameraFilter2.COOL -> AugmentedReality.FromWeb()
            CameraFilter2.NOIR -> AugmentedReality.Vimeo
            CameraFilter2.BOOST -> AugmentedReality.Video(Uri.EMPTY)
            else -> AugmentedReality.None
        }

        config.value?.augmentedReality = augmentedReality
        selectedModel.value = augmentedReality

        sendConfigChanged()
    }
}
