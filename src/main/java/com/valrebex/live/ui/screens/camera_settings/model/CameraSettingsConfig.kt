/*
 * Parcelable, mutable camera settings state with defaults: sound on, light and grid off, no filter
 * and no augmented reality.
 */
package com.valrebex.live.ui.screens.camera_settings.model

import android.os.Parcelable
import app.stream.core.R
import app.camera.render.CameraFilter2
import com.valrebex.live.ui.screens.camera_settings.AugmentedReality
import kotlinx.parcelize.Parcelize

/**
 * The default filter sits at position 0 with no image resource and the "none" name string, and it
 * starts unselected.
 */
@Parcelize data class CameraSettingsConfig(
    var muted:           Boolean = false,
    var lightEnabled:    Boolean = false,
    var gridEnabled:     Boolean = false,
    var filter:          CameraFilter = CameraFilter(0, CameraFilter2.NONE, 0, R.string.filter_none, false),
    var augmentedReality: AugmentedReality = AugmentedReality.None
) : Parcelable
