/*
 * Keeps CameraSettingsViewModel readable at runtime as a generic argument, for a lookup in the
 * container by that exact type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import org.kodein.type.TypeReference

class CameraSettingsViewModelTypeToken : TypeReference<CameraSettingsViewModel>()
