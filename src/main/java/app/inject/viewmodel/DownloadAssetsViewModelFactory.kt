package app.inject.viewmodel

import android.content.Context
import app.di.NetworkChecker
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with each dependency looked up in the container by its type token.
object DownloadAssetsViewModelFactory : (o<Any>) -> DownloadAssetsViewModel {
    /**
     * Every call builds a new view model; this function keeps no instance between calls.
     */
    override fun invoke(receiver: o<Any>): DownloadAssetsViewModel {
        // Only touches the companion so the class is initialised; the value is not used.
        DownloadAssetsViewModel.Companion
        // A cast to a generic type is unchecked under erasure, so the token must really carry
        // ModelSelectorEvents.
        val modelSelectorEvents: ModelSelectorEvents =
            receiver.w().u(l_2.h(DownloadAppSettingsTypeToken().superType) as k_2<ModelSelectorEvents>, null)
        val networkChecker: NetworkChecker =
            receiver.w().u(l_2.h(DownloadAssetsSecondTypeToken().superType) as k_2<NetworkChecker>, null)
        val context: Context =
            receiver.w().u(l_2.h(ContextTypeToken().superType) as k_2<Context>, null)
        val preferencesManager: PreferencesManager =
            receiver.w().u(l_2.h(PreferencesManagerTypeToken().superType) as k_2<PreferencesManager>, null)
        // Arguments are passed by name, so the lookup order above need not follow the
        // constructor's parameter order.
        return DownloadAssetsViewModel(
            modelSelectorEvents = modelSelectorEvents,
            networkChecker = networkChecker,
            context = context,
            preferencesManager = preferencesManager
        )
    }

    /**
     * The name refers to the second lookup, but the token carries NetworkChecker.
     */
    class DownloadAssetsSecondTypeToken : i_2<NetworkChecker>()
    class ContextTypeToken : i_2<Context>()
    class PreferencesManagerTypeToken : i_2<PreferencesManager>()
}
