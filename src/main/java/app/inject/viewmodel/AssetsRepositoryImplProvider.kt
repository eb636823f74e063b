package app.inject.viewmodel

import app.ar.face.AssetLoader
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepositoryImpl
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the repository from dependencies looked up in the direct DI container by type token.
object AssetsRepositoryImplProvider : (o<out Any>) -> AssetsRepositoryImpl {

    /**
     * This is named Presenter but carries AssetLoader. Only the type argument matters, not the
     * class name.
     */
    private class AssetsRepositoryPresenterTypeToken : i_2<AssetLoader>()
    private class AssetsRepositoryPreferencesTypeToken : i_2<PreferencesManager>()

    /**
     * The loader comes first and preferences second, matching the constructor's positional
     * parameters.
     */
    override fun invoke(receiver: o<out Any>): AssetsRepositoryImpl =
        AssetsRepositoryImpl(
            receiver.w().u(l_2.h(AssetsRepositoryPresenterTypeToken().superType) as TypeToken<AssetLoader>, null),
            receiver.w().u(l_2.h(AssetsRepositoryPreferencesTypeToken().superType) as TypeToken<PreferencesManager>, null)
        )
}
