package app.inject.viewmodel

import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import k.e.b.i_2

/**
 * The subclass keeps CameraFilterSettingsViewModel as a generic argument readable despite erasure.
 */
class CameraFilterSettingsViewModelToken : i_2<CameraFilterSettingsViewModel>()
