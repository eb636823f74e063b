/*
 * Supplies a function that the container calls with its binding context to produce a
 * CameraSettingsViewModel. The nested TypeReference subclass keeps CameraSettingsRepository
 * readable at runtime. invoke turns its superType into a TypeToken, resolves the repository
 * through directDI and passes it to the constructor by name.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.CameraSettingsViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with its dependency looked up in the container by its type token.
object CameraSettingsViewModelFactory : (NoArgBindingDI<Any>) -> CameraSettingsViewModel {
    /**
     * Each call creates a new view model around the repository returned for the untagged lookup.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): CameraSettingsViewModel {
        val settingsRepository: CameraSettingsRepository =
            receiver.directDI.Instance(typeToken(CameraSettingsDependencyTypeToken().superType) as TypeToken<CameraSettingsRepository>, null)
        return CameraSettingsViewModel(
            cameraSettingsRepository = settingsRepository
        )
    }

    /**
     * Its superType is the type argument invoke asks the container for.
     */
    class CameraSettingsDependencyTypeToken : TypeReference<CameraSettingsRepository>()
}
