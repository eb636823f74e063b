package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import app.events.delegates.BooleanStateHolder
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with each dependency looked up in the container by its type token.
object CameraFilterSettingsViewModelFactory : (o<Any>) -> CameraFilterSettingsViewModel {
    /**
     * The repository and the state holder are looked up independently, and neither lookup uses the
     * other.
     */
    override fun invoke(receiver: o<Any>): CameraFilterSettingsViewModel {
        val settingsRepository: CameraSettingsRepository =
            receiver.w().u(l_2.h(CameraFilterSettingsDependencyTypeToken().superType) as k_2<CameraSettingsRepository>, null)
        // The cast is unchecked, so the token must carry BooleanStateHolder, the type that
        // showUiControlsDelegate receives.
        val showUiControlsDelegate: BooleanStateHolder =
            receiver.w().u(l_2.h(CameraFilterEffectTypeToken().superType) as k_2<BooleanStateHolder>, null)
        return CameraFilterSettingsViewModel(
            settingsRepository = settingsRepository,
            showUiControlsDelegate = showUiControlsDelegate
        )
    }

    class CameraFilterSettingsDependencyTypeToken : i_2<CameraSettingsRepository>()
    /**
     * The name mentions a filter effect, but the token carries BooleanStateHolder.
     */
    class CameraFilterEffectTypeToken : i_2<BooleanStateHolder>()
}
