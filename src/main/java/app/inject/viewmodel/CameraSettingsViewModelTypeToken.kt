package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import k.e.b.i_2

/**
 * Carries CameraSettingsViewModel, the same type argument as CameraSettingsScreenTypeToken.
 */
class CameraSettingsViewModelTypeToken : i_2<CameraSettingsViewModel>()
