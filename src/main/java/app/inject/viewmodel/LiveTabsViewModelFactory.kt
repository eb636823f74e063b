package app.inject.viewmodel

import app.analytics.di.LiveAnalyticsReporter
import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.ui.screens.live.LiveTabType
import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import k.e.a.w0.o
import k.e.b.i_2
import k.e.b.k_2
import k.e.b.l_2

// Builds the view model with each dependency looked up in the container by its type token.
object LiveTabsViewModelFactory : (o<Any>) -> LiveTabsViewModel {
    /**
     * Every call builds a new view model; this function keeps no instance between calls.
     */
    override fun invoke(receiver: o<Any>): LiveTabsViewModel {
        val analyticsReporter: LiveAnalyticsReporter =
            receiver.w().u(l_2.h(LiveTabsAppSettingsTypeToken().superType) as k_2<LiveAnalyticsReporter>, null)
        // The token must carry the full EventSubject<LiveTabType>, because erasure leaves
        // LiveTabType unchecked by the cast.
        val recordingBlocked: EventSubject<LiveTabType> =
            receiver.w().u(l_2.h(LiveTabTypeToken().superType) as k_2<EventSubject<LiveTabType>>, null)
        val bottomSheetStateDelegate: ModelSelectorEvents =
            receiver.w().u(l_2.h(LiveTabsCaptureSettingsTypeToken().superType) as k_2<ModelSelectorEvents>, null)
        val purchaseRepository: BillingState =
            receiver.w().u(l_2.h(LiveTabsCameraFilterTypeToken().superType) as k_2<BillingState>, null)
        return LiveTabsViewModel(
            analyticsReporter = analyticsReporter,
            recordingBlocked = recordingBlocked,
            bottomSheetStateDelegate = bottomSheetStateDelegate,
            purchaseRepository = purchaseRepository
        )
    }

    /**
     * Whatever the names suggest, each token carries only the type argument it declares.
     */
    class LiveTabsAppSettingsTypeToken : i_2<LiveAnalyticsReporter>()
    class LiveTabTypeToken : i_2<EventSubject<LiveTabType>>()
    class LiveTabsCaptureSettingsTypeToken : i_2<ModelSelectorEvents>()
    class LiveTabsCameraFilterTypeToken : i_2<BillingState>()
}
