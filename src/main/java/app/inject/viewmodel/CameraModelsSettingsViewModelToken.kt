package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import k.e.b.i_2

/**
 * The subclass keeps CameraModelsSettingsViewModel as a generic argument readable despite erasure.
 */
class CameraModelsSettingsViewModelToken : i_2<CameraModelsSettingsViewModel>()
