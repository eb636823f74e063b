/*
 * Exposes the live-tabs screen state to the UI: whether recording is blocked, taken from the
 * billing subscription state, and the bottom-sheet state copied from a shared event delegate.
 * Analytics are reported once at construction and again on every tab-switch event. Both
 * subscriptions are tied to the view model's cleared lifecycle through untilClearedObservable.
 * Sheet commands arrive as BottomSheetBehavior integer constants, are translated and posted to the
 * delegate, and the UI sees the new state only after the delegate publishes it on sheetStates.
 */
package com.valrebex.live.ui.screens.live

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.di.LiveAnalyticsReporter
import app.billing.BillingManager
import live.api.vimeo.account.QuotaResult
import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.util.isNotPurchased
import com.valrebex.live.ui.screens.common.BaseViewModel
import app.events.delegates.ModelSelectorEvents
import app.events.delegates.SheetState

@SuppressLint("CheckResult")
class LiveTabsViewModel(
    private val analyticsReporter: LiveAnalyticsReporter,
    liveTabSelectedEventDelegate: EventSubject<LiveTabType>,
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    private val purchaseRepository: BillingState
) : BaseViewModel() {

    /**
     * True only while the subscription state equals QuotaResult.Denied; Granted or any other value
     * maps to false.
     */
    val recordingBlocked: LiveData<Boolean> = Transformations.map(purchaseRepository.subscriptionState) {
        it == QuotaResult.Denied
    }

    val bottomSheetState: MutableLiveData<Int> = MutableLiveData()

    init {
        analyticsReporter.reportScreenOpened()

        liveTabSelectedEventDelegate.observable.compose(untilClearedObservable()).subscribe { analyticsReporter.reportTabSwitched(it) }
        // Copies the value property of each emitted sheet state into the LiveData; setting value
        // directly requires the emission to arrive on the main thread.
        bottomSheetStateDelegate.sheetStates.observable.compose(untilClearedObservable()).subscribe { bottomSheetState.value = it.value }
    }

    /**
     * Only EXPANDED and COLLAPSED are mapped; dragging, settling, hidden and half-expanded states
     * return null, and setBottomSheetState drops them.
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

    /**
     * Acts only while recording is blocked: it re-checks owned purchases and lifts the block to
     * Granted once one is found; a Granted state is never downgraded here.
     */
    fun refreshSubscriptionState(billingManager: BillingManager) {
        if (purchaseRepository.subscriptionState.value == QuotaResult.Denied) {
            // Stays inactive while nothing is purchased
            if (billingManager.ownedSubscriptionDetails.isNotPurchased()) {
                purchaseRepository.setSubscriptionState(QuotaResult.Denied)
                return
            }

            purchaseRepository.setSubscriptionState(QuotaResult.Granted)
        }
    }

    fun setBottomSheetState(state: Int) {
        // Only forwards the command; bottomSheetState is updated from sheetStates
        toBottomSheetState(state)?.let { bottomSheetStateDelegate.sheetStateChanges.post(it) }
    }
}
