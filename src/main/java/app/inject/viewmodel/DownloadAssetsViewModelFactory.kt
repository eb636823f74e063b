/*
 * Supplies a function that the container calls with its binding context to build a
 * DownloadAssetsViewModel. invoke first touches the view model's companion. It then resolves four
 * dependencies through directDI: the model selector events, the network checker, a Context and the
 * preferences manager. Each lookup uses a TypeReference subclass whose superType carries the full
 * generic type. The four instances are then passed to the constructor under its own parameter
 * names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import android.content.Context
import app.di.NetworkChecker
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.ui.screens.download_assets.DownloadAssetsViewModel
import com.valrebex.live.ui.screens.model_selector.storage.PreferencesManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with each dependency looked up in the container by its type token.
object DownloadAssetsViewModelFactory : (NoArgBindingDI<Any>) -> DownloadAssetsViewModel {
    /**
     * The lookups run in the order written, and a new view model is created on every call.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): DownloadAssetsViewModel {
        // Only touches the companion so the class is initialised; the value is not used.
        DownloadAssetsViewModel.Companion
        // The token's superType must be ModelSelectorEvents for the unchecked cast to match; the
        // result becomes bottomSheetStateDelegate.
        val modelSelectorEvents: ModelSelectorEvents =
            receiver.directDI.Instance(typeToken(DownloadAppSettingsTypeToken().superType) as TypeToken<ModelSelectorEvents>, null)
        // The checker is passed as networkStatus.
        val networkChecker: NetworkChecker =
            receiver.directDI.Instance(typeToken(DownloadAssetsSecondTypeToken().superType) as TypeToken<NetworkChecker>, null)
        val context: Context =
            receiver.directDI.Instance(typeToken(ContextTypeToken().superType) as TypeToken<Context>, null)
        // The manager is passed as preferenceManager.
        val preferencesManager: PreferencesManager =
            receiver.directDI.Instance(typeToken(PreferencesManagerTypeToken().superType) as TypeToken<PreferencesManager>, null)
        return DownloadAssetsViewModel(
            bottomSheetStateDelegate = modelSelectorEvents,
            networkStatus = networkChecker,
            context = context,
            preferenceManager = preferencesManager
        )
    }

    /**
     * Captures NetworkChecker for the second lookup.
     */
    class DownloadAssetsSecondTypeToken : TypeReference<NetworkChecker>()
    /**
     * Captures Context so the container's untagged Context binding is requested.
     */
    class ContextTypeToken : TypeReference<Context>()
    /**
     * Captures PreferencesManager for the last lookup.
     */
    class PreferencesManagerTypeToken : TypeReference<PreferencesManager>()
}
