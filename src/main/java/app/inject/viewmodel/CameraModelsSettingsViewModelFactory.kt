/*
 * Supplies a function that the container calls with its binding context to produce a
 * CameraModelsSettingsViewModel. The nested TypeReference subclass keeps CameraSettingsRepository
 * readable at runtime. invoke converts its superType into a TypeToken, resolves the instance
 * through directDI and hands it to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import com.valrebex.live.ui.screens.camera_settings.CameraModelsSettingsViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with its dependency looked up in the container by its type token.
object CameraModelsSettingsViewModelFactory : (NoArgBindingDI<Any>) -> CameraModelsSettingsViewModel {
    /**
     * Each call builds a new view model around the repository the container returns for the
     * untagged lookup.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): CameraModelsSettingsViewModel {
        val settingsRepository: CameraSettingsRepository =
            receiver.directDI.Instance(typeToken(CameraModelsSettingsDependencyTypeToken().superType) as TypeToken<CameraSettingsRepository>, null)
        return CameraModelsSettingsViewModel(
            cameraSettingsRepository = settingsRepository
        )
    }

    /**
     * Its superType is what invoke passes to typeToken.
     */
    class CameraModelsSettingsDependencyTypeToken : TypeReference<CameraSettingsRepository>()
}
