/*
 * Reports a Uriable source as valid only when its uri isn't Uri.EMPTY.
 */
@file:JvmName("CameraModelsSettingsViewModelKt")

package com.valrebex.live.ui.screens.camera_settings

import android.net.Uri

fun AugmentedReality.Uriable.isValid(): Boolean = uri != Uri.EMPTY
