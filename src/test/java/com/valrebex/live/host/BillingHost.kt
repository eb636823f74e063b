package com.valrebex.live.host

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.android.vending.billing.InAppBillingServiceStandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender

/**
 * Google Play's purchase screen, the store app's side of a purchase. The billing library starts the
 * BUY_INTENT PendingIntent's IntentSender for a result (request code 32459) from the app's activity;
 * Robolectric sends it as a started activity, which names no activity of the app. The host answers it
 * as the store would: the stand-in's purchaseResult (RESULT_CANCELED unless a test set
 * completePurchases) goes to the activity's onActivityResult. Returns false for any other intent.
 */
internal fun AppHost.answerPurchaseScreen(intent: Intent): Boolean {
    if (intent.action != InAppBillingServiceStandIn.ACTION_PURCHASE) return false
    val buyer = checkNotNull(activity) { "no activity asked for the purchase screen" }
    val request = checkNotNull(shadowOf(buyer).lastIntentSenderRequest) { "${buyer.javaClass.name} asked for no purchase" }
    val sent = (request.intentSender as RoboIntentSender).pendingIntent
    check(shadowOf(sent).savedIntent.filterEquals(intent)) { "the purchase screen was not asked for by ${buyer.javaClass.name}" }
    val (resultCode, data) = billing.purchaseResult(intent)
    shadowOf(buyer).internalCallDispatchActivityResult(null, request.requestCode, resultCode, data)
    return true
}

/** The device's network: connected (Robolectric's default) or none at all. */
fun AppHost.network(connected: Boolean) = apply {
    shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(connected)
}
