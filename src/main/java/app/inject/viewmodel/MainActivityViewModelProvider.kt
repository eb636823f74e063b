/*
 * Creates MainActivityViewModel from four untagged bindings, pulled from the direct container in
 * constructor order: an EventSubject of VmVideo, an AssetsRepository, ModelSelectorEvents and
 * BillingState. Each private TypeReference subclass supplies the runtime type for its lookup. The
 * resulting token is cast back to the matching TypeToken.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.main.MainActivityViewModel
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object MainActivityViewModelProvider : (NoArgBindingDI<out Any>) -> MainActivityViewModel {
    /**
     * The subclass records the whole EventSubject<VmVideo> type, nested argument included, not
     * the raw EventSubject.
     */
    private class MainActivityStateTypeToken : TypeReference<EventSubject<VmVideo>>()
    /**
     * Key for the AssetsRepository type, passed as the second argument.
     */
    private class MainActivityAssetsRepositoryTypeToken : TypeReference<AssetsRepository>()
    /**
     * Key for ModelSelectorEvents, the third argument.
     */
    private class MainActivityPresenterTypeToken : TypeReference<ModelSelectorEvents>()
    /**
     * Key for BillingState, the last argument.
     */
    private class MainActivityModelTypeToken : TypeReference<BillingState>()

    /**
     * Kotlin evaluates the arguments left to right. If one of the four lookups throws, the later
     * ones are never attempted and no view model is created.
     */
    override fun invoke(receiver: NoArgBindingDI<out Any>): MainActivityViewModel =
            MainActivityViewModel(
                    receiver.directDI.Instance(typeToken(MainActivityStateTypeToken().superType) as TypeToken<EventSubject<VmVideo>>, null),
                    receiver.directDI.Instance(typeToken(MainActivityAssetsRepositoryTypeToken().superType) as TypeToken<AssetsRepository>, null),
                    receiver.directDI.Instance(typeToken(MainActivityPresenterTypeToken().superType) as TypeToken<ModelSelectorEvents>, null),
                    receiver.directDI.Instance(typeToken(MainActivityModelTypeToken().superType) as TypeToken<BillingState>, null)
            )
}
