/*
 * Builds the fixed list of filter entries shown in the picker and keeps their selected flags in
 * line with the filter stored in camera settings. Every settings emission re-marks the entries, so
 * the flags follow the stored configuration rather than the last tap. A tap only writes the filter
 * into the config and asks the base class to send it on. showUiControls posts true to the injected
 * state holder.
 */
package com.valrebex.live.ui.screens.camera_settings

import android.annotation.SuppressLint
import com.valrebex.live.R
import app.camera.render.CameraFilter2
import app.camera.render.CameraFilter2.BOOST
import app.camera.render.CameraFilter2.BW
import app.camera.render.CameraFilter2.COOL
import app.camera.render.CameraFilter2.FORTY_FIVE
import app.camera.render.CameraFilter2.NOIR
import app.camera.render.CameraFilter2.NONE
import app.camera.render.CameraFilter2.ROSY
import app.camera.render.CameraFilter2.WARM
import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter
import app.events.delegates.BooleanStateHolder

/**
 * View model to manage the camera filter selection.
 * Handles the way to update camera filter configuration var and which is the selected one displayed in the UI.
 */
@SuppressLint("CheckResult")
class CameraFilterSettingsViewModel(
        cameraSettingsRepository: CameraSettingsRepository,
        private val showUiControlsDelegate: BooleanStateHolder
) : BaseCameraSettingsViewModel(cameraSettingsRepository) {


    /**
     * Return the camera filters sorted by position
     */
    val filters: List<CameraFilter> = CameraFilter2.values()
            .map {
                // Each enum constant gets one entry, and the when is exhaustive, so a new
                // CameraFilter2 constant will not compile until it has a branch here. Sorting by
                // position gives the order NONE, COOL, WARM, BW, BOOST, NOIR, ROSY, FORTY_FIVE,
                // whatever the enum order is.
                when (it) {
                    // NONE starts out selected so that one entry is marked before the first
                    // settings emission arrives.
                    NONE -> CameraFilter(
                            position = 0,
                            type = NONE,
                            imageRes = R.drawable.ic_filter_none,
                            nameRes = R.string.filter_none,
                            selected = true
                    )
                    BOOST -> CameraFilter(
                            position = 4,
                            type = BOOST,
                            imageRes = R.drawable.ic_filter_boost,
                            nameRes = R.string.filter_boost
                    )
                    COOL -> CameraFilter(
                            position = 1,
                            type = COOL,
                            imageRes = R.drawable.ic_filter_cool,
                            nameRes = R.string.filter_cool
                    )
                    WARM -> CameraFilter(
                            position = 2,
                            type = WARM,
                            imageRes = R.drawable.ic_filter_warm,
                            nameRes = R.string.filter_warm
                    )
                    BW -> CameraFilter(
                            position = 3,
                            type = BW,
                            imageRes = R.drawable.ic_filter_bw,
                            nameRes = R.string.filter_bw
                    )
                    NOIR -> CameraFilter(
                            position = 5,
                            type = NOIR,
                            imageRes = R.drawable.ic_filter_noir,
                            nameRes = R.string.filter_noir
                    )
                    ROSY -> CameraFilter(
                            position = 6,
                            type = ROSY,
                            imageRes = R.drawable.ic_filter_rosy,
                            nameRes = R.string.filter_rosy
                    )
                    FORTY_FIVE -> CameraFilter(
                            position = 7,
                            type = FORTY_FIVE,
                            imageRes = R.drawable.ic_filter_forty_five,
                            nameRes = R.string.filter_forty_five
                    )
                }
            }.sortedBy { it.position }

    /**
     * This block runs after filters is initialized, because Kotlin runs property initializers and
     * init blocks in declaration order. The callback changes those same entries in place, leaving
     * selected true only on the entry whose type matches config.filter.type.
     */
    init {
        cameraSettingsRepository.observeSettings()
                .compose(untilClearedObservable())
                .subscribe { config ->
                    filters.forEach { item -> item.selected = item.type == config.filter.type }
                }
    }

    /**
     * Update config param with given filter
     */
    fun onFilterChanged(filter: CameraFilter) {
        // If config has no value yet, the assignment is skipped, but sendConfigChanged below still
        // runs.
        config.value?.filter = filter
        sendConfigChanged()
    }

    fun showUiControls() {
        showUiControlsDelegate.state.post(true)
    }

}
