/*
 * Assembles AssetsRepositoryImpl by resolving an AssetLoader and a PreferencesManager. Each lookup
 * key comes from a private TypeReference subclass whose captured supertype becomes the Kodein type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.ar.face.AssetLoader
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepositoryImpl
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the repository from dependencies looked up in the direct DI container by type token.
object AssetsRepositoryImplProvider : (NoArgBindingDI<out Any>) -> AssetsRepositoryImpl {

    /**
     * Key for the AssetLoader argument, the first constructor parameter.
     */
    private class AssetsRepositoryPresenterTypeToken : TypeReference<AssetLoader>()
    /**
     * Key for the PreferencesManager argument, passed second.
     */
    private class AssetsRepositoryPreferencesTypeToken : TypeReference<PreferencesManager>()

    /**
     * Argument order must match the constructor. Each lookup passes a null tag, so only untagged
     * bindings are matched.
     */
    override fun invoke(receiver: NoArgBindingDI<out Any>): AssetsRepositoryImpl =
        AssetsRepositoryImpl(
            receiver.directDI.Instance(typeToken(AssetsRepositoryPresenterTypeToken().superType) as TypeToken<AssetLoader>, null),
            receiver.directDI.Instance(typeToken(AssetsRepositoryPreferencesTypeToken().superType) as TypeToken<PreferencesManager>, null)
        )
}
