/*
 * Supplies a function that the dependency container calls with its binding context to build a
 * CameraFilterSettingsViewModel. Two nested TypeReference subclasses keep the generic types of the
 * repository and the boolean state holder readable at runtime. invoke turns each one into a
 * TypeToken and fetches the bound instance through directDI. It then passes both instances by name
 * to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import app.events.delegates.BooleanStateHolder
import com.valrebex.live.ui.screens.camera_settings.CameraFilterSettingsViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with each dependency looked up in the container by its type token.
object CameraFilterSettingsViewModelFactory : (NoArgBindingDI<Any>) -> CameraFilterSettingsViewModel {
    /**
     * Every call resolves both dependencies in order and constructs a fresh view model from
     * whatever instances the container returns for them.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): CameraFilterSettingsViewModel {
        // superType is the captured generic argument; the cast only restores the static type, and
        // the null tag selects the untagged binding.
        val settingsRepository: CameraSettingsRepository =
            receiver.directDI.Instance(typeToken(CameraFilterSettingsDependencyTypeToken().superType) as TypeToken<CameraSettingsRepository>, null)
        // The resolved holder is passed on as showUiControlsDelegate.
        val showUiControlsDelegate: BooleanStateHolder =
            receiver.directDI.Instance(typeToken(CameraFilterEffectTypeToken().superType) as TypeToken<BooleanStateHolder>, null)
        return CameraFilterSettingsViewModel(
            cameraSettingsRepository = settingsRepository,
            showUiControlsDelegate = showUiControlsDelegate
        )
    }

    /**
     * Captures CameraSettingsRepository for the first lookup in invoke.
     */
    class CameraFilterSettingsDependencyTypeToken : TypeReference<CameraSettingsRepository>()
    class CameraFilterEffectTypeToken : TypeReference<BooleanStateHolder>()
}
