package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with its dependency looked up in the container by its type token.
object CameraSettingsViewModelFactory : (o<Any>) -> CameraSettingsViewModel {
    /**
     * Only the repository is needed, and every call returns a new view model.
     */
    override fun invoke(receiver: o<Any>): CameraSettingsViewModel {
        val settingsRepository: CameraSettingsRepository =
            receiver.w().u(l_2.h(CameraSettingsDependencyTypeToken().superType) as k_2<CameraSettingsRepository>, null)
        return CameraSettingsViewModel(
            settingsRepository = settingsRepository
        )
    }

    /**
     * Carries CameraSettingsRepository, like the camera filter and camera models tokens.
     */
    class CameraSettingsDependencyTypeToken : i_2<CameraSettingsRepository>()
}
