package app.inject.viewmodel

import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.main.MainActivityViewModel
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.l_2
import org.kodein.type.TypeToken

// Builds the view model from dependencies looked up in the direct DI container by type token.
object MainActivityViewModelProvider : (o<out Any>) -> MainActivityViewModel {
    /**
     * The subclass records the whole EventSubject<VmVideo?> type, nested argument included, not
     * the raw EventSubject.
     */
    private class MainActivityStateTypeToken : i_2<EventSubject<VmVideo?>>()
    private class MainActivityAssetsRepositoryTypeToken : i_2<AssetsRepository>()
    private class MainActivityPresenterTypeToken : i_2<ModelSelectorEvents>()
    private class MainActivityModelTypeToken : i_2<BillingState>()

    /**
     * Arguments go by position: subject, assets repository, model selector events, then billing
     * state, matching the constructor order.
     */
    override fun invoke(receiver: o<out Any>): MainActivityViewModel =
            MainActivityViewModel(
                    receiver.w().u(l_2.h(MainActivityStateTypeToken().superType) as TypeToken<EventSubject<VmVideo?>>, null),
                    receiver.w().u(l_2.h(MainActivityAssetsRepositoryTypeToken().superType) as TypeToken<AssetsRepository>, null),
                    receiver.w().u(l_2.h(MainActivityPresenterTypeToken().superType) as TypeToken<ModelSelectorEvents>, null),
                    receiver.w().u(l_2.h(MainActivityModelTypeToken().superType) as TypeToken<BillingState>, null)
            )
}
