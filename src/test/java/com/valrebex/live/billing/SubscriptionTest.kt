/*
 * Drives the app through AppHost's fake billing service to check the RECORD tab's upsell: the plan
 * prices, the blocker, the record controls, and the watermark flag read from BillingState.
 * onRecordTab launches with the camera allowed, waits for the subscription state, leaves the first
 * screen and selects RECORD. subscribe taps Continue and waits until MainActivity is in front
 * again. A plan becomes owned in one of three ways: with own before launch, through a purchase
 * once completePurchases is set, or with own after the tab is shown. owned reads back what the
 * fake service lists as bought.
 */
package com.valrebex.live.billing

import android.view.View
import android.widget.TextView
import app.billing.BillingManager
import app.live.billing.BillingState
import com.valrebex.live.host.AppHost
import com.valrebex.live.host.allowCapture
import com.valrebex.live.host.network
import com.valrebex.live.ui.screens.main.MainActivity
import com.valrebex.live.ui.screens.purchase.PurchaseActivity
import e.i.a.q.g.billing.SubscriptionIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription upsell on the RECORD tab, the purchase, the status refresh and the gates they open. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val AppHost.billingState get() = (app as DIAware).di.direct.instance<BillingState>()

    /** What PhotoPlainHandler reads to leave out the watermark. */
    private val AppHost.subscribed get() = billingState.isSubscribed()

    /** The billing library binds and loads in the background: lets the app run until [done]. */
    private fun AppHost.until(what: String, done: () -> Boolean) {
        // Checks up to 500 times, and each miss lets the app run 20 ms, so the wait is capped near
        // 10 s. A hit runs 100 ms more so the views can follow the new state before the caller
        // asserts.
        repeat(500) { if (done()) return settle(100) else settle(20) }
        error("no $what")
    }

    /** A user who allowed the camera (the permission panel takes every touch) on the RECORD tab. */
    private fun AppHost.onRecordTab() = apply {
        allowCapture().launch()
        // Without this wait the tab would be selected before the billing state exists, and the
        // gate checks could read a state that has not loaded yet.
        until("subscription state") { billingState.subscriptionState.value != null }
        act("tap:exit")
        act("tap:\"RECORD\"")
    }

    /** Subscribe: the purchase screen opens and closes again. */
    private fun AppHost.subscribe() {
        act("tap:\"Continue\"")
        until("return from the purchase screen") { activity is MainActivity }
    }

    private fun AppHost.shown(id: String) = find(id).visibility == View.VISIBLE

    private fun AppHost.assertGatesClosed() {
        assertTrue(shown("livestreamingBlockedContainer"))
        assertFalse(shown("buttonRecord"))
        assertFalse(shown("toolbar_full_screen"))
        assertFalse(subscribed)
    }

    private fun AppHost.assertGatesOpen() {
        assertFalse(shown("livestreamingBlockedContainer"))
        assertTrue(shown("buttonRecord"))
        assertTrue(shown("toolbar_full_screen"))
        assertTrue(subscribed)
    }

    /**
     * Queries the fake service the way the billing API's getPurchases call does, with API version
     * 3 and type subs, and takes the purchased product list from the reply bundle.
     */
    private fun AppHost.owned() = billing.getPurchases(3, app.packageName, "subs", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST")

    @Test
    fun unpaidUserSeesBothPlansAndStaysBlocked() {
        val host = AppHost()
        // A subscription that the store lists as cancelled does not count.
        host.billing.own(SubscriptionIds.monthlyProductId).put("purchaseState", 1)
        host.onRecordTab()
        assertEquals("USD 1.99 / month", (host.find("radio_button_month") as TextView).text.toString())
        assertEquals("USD 9.99 / year", (host.find("radio_button_year") as TextView).text.toString())
        host.assertGatesClosed()

        // completePurchases is left off here, so the purchase screen closes without a purchase and
        // the gates stay closed.
        host.subscribe()
        host.assertGatesClosed()
        // The purchase screen opened for the monthly plan.
        assertEquals(1, host.started.count { it.component?.className == PurchaseActivity::class.java.name && it.getIntExtra("subscriptionTypeKey", 0) == 1001 })
    }

    @Test
    fun completedPurchaseOpensRecordTabAndDropsWatermark() {
        val host = AppHost().onRecordTab()
        // With this set, the fake service completes the purchase started from the purchase screen,
        // so the yearly plan becomes owned.
        host.billing.completePurchases = true
        host.act("tap:radio_button_year")
        host.subscribe()
        assertEquals(listOf(SubscriptionIds.yearlyProductId), host.owned())
        host.assertGatesOpen()
    }

    @Test
    fun subscriptionOwnedAtStartOpensRecordTab() {
        val host = AppHost()
        host.billing.own(SubscriptionIds.monthlyProductId)
        host.onRecordTab().assertGatesOpen()
    }

    @Test
    fun subscriptionBoughtElsewhereIsFoundWhenRecordTabIsSelected() {
        val host = AppHost().onRecordTab()
        host.billing.own(SubscriptionIds.yearlyProductId)
        // The plan is bought outside the app after the tab is shown; leaving the tab and selecting
        // it again must make the app pick the new status up.
        host.act("tap:\"PHOTO\"")
        host.act("tap:\"RECORD\"")
        host.assertGatesOpen()
    }

    @Test
    fun noNetworkStartsNoPurchase() {
        // Connectivity is turned off only after the tab is shown, so the subscription state has
        // already loaded and Continue meets the missing network.
        val host = AppHost().onRecordTab().network(false)
        host.billing.completePurchases = true
        host.act("tap:\"Continue\"")
        host.findText("No network connection")

        // Calling subscribe directly exposes the error that the UI only shows as a message:
        // exactly one NoNetwork, and nothing bought even though completePurchases is on.
        val results = ArrayList<BillingManager.SubscriptionResult>()
        (host.activity as MainActivity).billingManager.subscribe(SubscriptionIds.monthlyProductId,
            object : BillingManager.SubscriptionResultListener {
                override fun onSubSuccess() {}
                override fun onPlayStoreSuccess() {}
                override fun onSubError(error: BillingManager.SubscriptionResult) { results += error }
            })
        host.settle(100)
        assertEquals(listOf(BillingManager.SubscriptionResult.NoNetwork), results)
        assertEquals(emptyList<String>(), host.owned())
        host.assertGatesClosed()
    }
}
