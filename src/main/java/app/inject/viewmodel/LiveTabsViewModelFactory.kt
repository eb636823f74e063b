/*
 * Supplies a function that the container calls with its binding context to build a
 * LiveTabsViewModel. It resolves four dependencies through directDI: an analytics reporter, an
 * event subject of LiveTabType, the model selector events and a BillingState. Each dependency is
 * found by a nested TypeReference subclass whose superType keeps the full generic type, so
 * EventSubject<LiveTabType> stays distinct from other EventSubject bindings. The results go to the
 * constructor under its own parameter names.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.analytics.di.LiveAnalyticsReporter
import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.events.delegates.ModelSelectorEvents
import com.valrebex.live.ui.screens.live.LiveTabType
import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

// Builds the view model with each dependency looked up in the container by its type token.
object LiveTabsViewModelFactory : (NoArgBindingDI<Any>) -> LiveTabsViewModel {
    /**
     * The four lookups run in sequence, and each call returns a new view model built from them.
     */
    override fun invoke(receiver: NoArgBindingDI<Any>): LiveTabsViewModel {
        val analyticsReporter: LiveAnalyticsReporter =
            receiver.directDI.Instance(typeToken(LiveTabsAppSettingsTypeToken().superType) as TypeToken<LiveAnalyticsReporter>, null)
        // This subject is what the view model receives as liveTabSelectedEventDelegate.
        val recordingBlocked: EventSubject<LiveTabType> =
            receiver.directDI.Instance(typeToken(LiveTabTypeToken().superType) as TypeToken<EventSubject<LiveTabType>>, null)
        // The full type ModelSelectorEvents is requested, and the result is passed on as
        // bottomSheetStateDelegate.
        val bottomSheetStateDelegate: ModelSelectorEvents =
            receiver.directDI.Instance(typeToken(LiveTabsCaptureSettingsTypeToken().superType) as TypeToken<ModelSelectorEvents>, null)
        // The lookup asks for the BillingState binding, not BillingStateImpl, and hands it over as
        // purchaseRepository.
        val purchaseRepository: BillingState =
            receiver.directDI.Instance(typeToken(LiveTabsCameraFilterTypeToken().superType) as TypeToken<BillingState>, null)
        return LiveTabsViewModel(
            analyticsReporter = analyticsReporter,
            liveTabSelectedEventDelegate = recordingBlocked,
            bottomSheetStateDelegate = bottomSheetStateDelegate,
            purchaseRepository = purchaseRepository
        )
    }

    class LiveTabsAppSettingsTypeToken : TypeReference<LiveAnalyticsReporter>()
    /**
     * The nested generic argument must survive at runtime so the lookup matches
     * EventSubject<LiveTabType> and not a raw EventSubject.
     */
    class LiveTabTypeToken : TypeReference<EventSubject<LiveTabType>>()
    class LiveTabsCaptureSettingsTypeToken : TypeReference<ModelSelectorEvents>()
    /**
     * Captures BillingState, the same type as CameraFilterDependencyTypeToken, so both tokens
     * resolve the same binding.
     */
    class LiveTabsCameraFilterTypeToken : TypeReference<BillingState>()
}
