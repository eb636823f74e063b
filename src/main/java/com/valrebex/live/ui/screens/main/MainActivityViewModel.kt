/*
 * Pushes billing data into the shared BillingState: product details for the premium SKUs and
 * whether a subscription is owned. Order matters here: initViewModel stores the manager,
 * billingInitialized sets the ready flag, and only then does updateSubscriptionData query
 * anything. It also resets asset and bottom-sheet state on request and clears pending video events
 * on back navigation.
 */
package com.valrebex.live.ui.screens.main

import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.model_selector.storage.AssetsRepository
import app.billing.BillingManager
import live.api.vimeo.account.QuotaResult
import app.live.billing.BillingState
import app.rx.subject.EventSubject
import app.util.findPurchaseDetails
import app.util.isNotPurchased
import app.events.delegates.ModelSelectorEvents

class MainActivityViewModel(
    private val vmVideoEventDelegate: EventSubject<VmVideo>,
    private val assetsRepository: AssetsRepository,
    private val bottomSheetStateDelegate: ModelSelectorEvents,
    private val purchaseRepository: BillingState
) : BaseViewModel() {

    var billingManager: BillingManager? = null
    var isInitialized = false

    private fun loadPremiumProducts() = billingManager?.run {
        val skuList = arrayListOf(
            "com.atelind.premium.month.20201229",
            "com.atelind.premium.year.20210122"
        )
        // When loadSkuDetails yields null, setPurchaseDetails is not called and the stored details
        // stay as they were.
        loadSkuDetails(skuList)?.let {
            purchaseRepository.setPurchaseDetails(it.findPurchaseDetails())
        }
    }

    private fun updatePurchaseStatus() {
        val purchaseList = billingManager?.ownedSubscriptionDetails
        // A null list, from a missing manager or missing data, leaves the stored state untouched
        // instead of forcing Denied.
        if (purchaseList != null) {
            val purchaseResult = if (purchaseList.isNotPurchased()) QuotaResult.Denied else QuotaResult.Granted
            purchaseRepository.setSubscriptionState(purchaseResult)
        }
    }

    fun billingInitialized() {
        isInitialized = true
        updateSubscriptionData()
    }

    fun initViewModel(billingManager: BillingManager) {
        this.billingManager = billingManager
    }

    override fun onBackPressed(): Boolean {
        vmVideoEventDelegate.clear()
        return super.onBackPressed()
    }

    fun resetState() {
        assetsRepository.resetState()
        bottomSheetStateDelegate.resetSignals.post(Unit)
    }

    fun updateSubscriptionData() {
        if (isInitialized) {
            loadPremiumProducts()
            updatePurchaseStatus()
        }
    }
}
