/*
 * Keeps CameraFilterSettingsViewModel readable at runtime as a generic argument, so the container
 * can look up its binding by that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import org.kodein.type.TypeReference

class CameraFilterSettingsViewModelTypeToken : TypeReference<CameraFilterSettingsViewModel>()
