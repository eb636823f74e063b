/*
 * Parcelable value for one filter choice: list position, render filter type, image and name
 * resources, and a mutable selection flag.
 */
package com.valrebex.live.ui.screens.camera_settings.model

import android.os.Parcelable
import app.camera.render.CameraFilter2
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraFilter(
    val position: Int,
    val type: CameraFilter2,
    val imageRes: Int,
    val nameRes: Int = 0,
    var selected: Boolean = false
) : Parcelable
