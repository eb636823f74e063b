package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import k.e.b.i_2

/**
 * Carries CameraModelsSettingsViewModel, the type that CameraModelsSettingsViewModelFactory
 * returns.
 */
class CameraModelsSettingsViewModelTypeToken : i_2<CameraModelsSettingsViewModel>()
