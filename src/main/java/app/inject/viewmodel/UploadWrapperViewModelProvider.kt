package app.inject.viewmodel

import live.api.sharing.SharePlatform
import com.valrebex.live.ui.screens.upload.UploadWrapperViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the view model from a dependency looked up in the direct DI container by type token.
object UploadWrapperViewModelProvider : (o<out Any>) -> UploadWrapperViewModel {
    /**
     * A private subclass keeps SharePlatform in the superclass signature after erasure, so
     * superType can read it.
     */
    private class UploadWrapperStateTypeToken : i_2<SharePlatform>()

    override fun invoke(receiver: o<out Any>): UploadWrapperViewModel =
            UploadWrapperViewModel(
                    receiver.w().u(l_2.h(UploadWrapperStateTypeToken().superType) as TypeToken<SharePlatform>, null)
            )
}
