package com.valrebex.live.ui.screens.live

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.di.LiveAnalyticsReporter
import app.billing.BillingManager
import com.valrebex.live.core.data.remote.model.subscription.SubscriptionState
import app.live.billing.BillingState
import com.valrebex.live.core.util.event.EventDelegate
import com.valrebex.live.core.util.isNotPurchased
import com.valrebex.live.ui.screens.common.BaseViewModel
import app.events.delegates.ModelSelectorEvents
import app.events.delegates.SheetState

@SuppressLint("CheckResult")
internal class LiveTabsViewModel(
    private val analyticsReporter: LiveAnalyticsReporter,
    liveTabSelectedEventDelegate: EventDelegate<LiveTabType>,
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    private val purchaseRepository: BillingState
) : BaseViewModel() {

    /**
     * True only for exactly Inactive; Active, any other state and a not-yet-set value all map to
     * false.
     */
    val recordingBlocked: LiveData<Boolean> = Transformations.map(purchaseRepository.subscriptionState) {
        it == SubscriptionState.Inactive
    }

    /**
     * Holds no value until the first sheet state arrives from sheetStates.
     */
    val bottomSheetState: MutableLiveData<Int> = MutableLiveData()

    init {
        analyticsReporter.reportScreenOpened()

        liveTabSelectedEventDelegate.observable.compose(untilCleared()).subscribe { analyticsReporter.reportTabSwitched(it) }
        // Mirrors each emitted sheet state's field into bottomSheetState, so observers follow the
        // shared delegate rather than local calls.
        bottomSheetStateDelegate.sheetStates.observable.compose(untilCleared()).subscribe { bottomSheetState.value = it.field }
    }

    /**
     * Only expanded and collapsed are forwarded; dragging, settling, hidden and other states map
     * to null and are dropped.
     */
    private fun toBottomSheetState(state: Int): SheetState? {
        return when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> SheetState.EXPANDED
            BottomSheetBehavior.STATE_COLLAPSED -> SheetState.COLLAPSED
            else -> null
        }
    }

    fun collapseBottomSheet() {
        bottomSheetStateDelegate.sheetStates.post(SheetState.COLLAPSED)
    }

    fun recordButtonClicked() {
        analyticsReporter.reportRecordButtonPressed()
    }

    fun refreshSubscriptionState(billingManager: BillingManager) {
        // Acts only while Inactive, so an Active state is never downgraded here.
        if (purchaseRepository.subscriptionState.value == SubscriptionState.Inactive) {
            // Stays inactive while nothing is purchased
            if (billingManager.ownedSubscriptionDetails.isNotPurchased()) {
                purchaseRepository.setSubscriptionState(SubscriptionState.Inactive)
                return
            }

            purchaseRepository.setSubscriptionState(SubscriptionState.Active)
        }
    }

    fun setBottomSheetState(state: Int) {
        // Only forwards the command; bottomSheetState is updated from sheetStates
        toBottomSheetState(state)?.let { bottomSheetStateDelegate.sheetStateChanges.post(it) }
    }
}
