/*
 * Captures CameraFilterSettingsViewModel as a generic supertype so it can key a DI binding or
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import org.kodein.type.TypeReference

class CameraFilterSettingsViewModelToken : TypeReference<CameraFilterSettingsViewModel>()
