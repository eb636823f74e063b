package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import k.e.b.i_2

/**
 * Carries CameraFilterSettingsViewModel, the type that CameraFilterSettingsViewModelFactory
 * returns.
 */
class CameraFilterSettingsViewModelTypeToken : i_2<CameraFilterSettingsViewModel>()
