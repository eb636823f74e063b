@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import live.api.sharing.SharePlatform
import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the view model from a dependency looked up in the direct DI container by type token.
object UploadWrapperViewModelProvider : (NoArgBindingDI<out Any>) -> UploadWrapperViewModel {
    /**
     * A private subclass keeps SharePlatform in the superclass signature after erasure, so
     * superType can read it.
     */
    private class UploadWrapperStateTypeToken : TypeReference<SharePlatform>()

    override fun invoke(receiver: NoArgBindingDI<out Any>): UploadWrapperViewModel =
            UploadWrapperViewModel(
                    receiver.directDI.Instance(typeToken(UploadWrapperStateTypeToken().superType) as TypeToken<SharePlatform>, null)
            )
}
