package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with its dependency looked up in the container by its type token.
object CameraModelsSettingsViewModelFactory : (o<Any>) -> CameraModelsSettingsViewModel {
    /**
     * This has the same shape as the camera settings factory; only the token class differs, not
     * its type.
     */
    override fun invoke(receiver: o<Any>): CameraModelsSettingsViewModel {
        val settingsRepository: CameraSettingsRepository =
            receiver.w().u(l_2.h(CameraModelsSettingsDependencyTypeToken().superType) as k_2<CameraSettingsRepository>, null)
        return CameraModelsSettingsViewModel(
            settingsRepository = settingsRepository
        )
    }

    /**
     * Carries CameraSettingsRepository, like the camera settings and filter settings tokens.
     */
    class CameraModelsSettingsDependencyTypeToken : i_2<CameraSettingsRepository>()
}
