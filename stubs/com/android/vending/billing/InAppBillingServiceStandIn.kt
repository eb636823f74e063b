// Stand-in for Google Play's in-app billing service (the store app's side of IInAppBillingService),
// which these machines lack. The host binds it for the anjlab billing library (AppHost in the tests and
// the start command). It answers unpaid: the store lists the products that the host offers, nobody owns
// a subscription, and a purchase is not completed, unless a test's own call (own, completePurchases)
// says otherwise. Purchase data is not signed: the app creates the library without a licence key.
package com.android.vending.billing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.json.JSONObject

class InAppBillingServiceStandIn(private val context: Context) : IInAppBillingService.Stub() {

    private class Product(val sku: String, val title: String, val priceMicros: Long, val currency: String, val period: String)

    private val products = LinkedHashMap<String, Product>()
    private val owned = LinkedHashMap<String, JSONObject>()

    /** When true (a test's own setting), the store's purchase screen completes the purchase. */
    var completePurchases = false

    /** The host's store listing: a subscription that can be bought. */
    fun offer(sku: String, title: String, priceMicros: Long, currency: String, period: String) {
        products[sku] = Product(sku, title, priceMicros, currency, period)
    }

    /** A test's own call: the user already owns this subscription. */
    fun own(sku: String): JSONObject = purchaseData(sku).also { owned[sku] = it }

    /** The store's purchase screen answered: the result that the app's activity gets back. */
    fun purchaseResult(intent: Intent): Pair<Int, Intent> {
        val sku = intent.getStringExtra(EXTRA_SKU)
        if (!completePurchases || sku == null || sku !in products) {
            return android.app.Activity.RESULT_CANCELED to Intent().putExtra(RESPONSE_CODE, RESULT_USER_CANCELED)
        }
        val data = own(sku).put("developerPayload", intent.getStringExtra(EXTRA_PAYLOAD))
        return android.app.Activity.RESULT_OK to Intent()
            .putExtra(RESPONSE_CODE, RESULT_OK)
            .putExtra("INAPP_PURCHASE_DATA", data.toString())
            .putExtra("INAPP_DATA_SIGNATURE", "")
    }

    private fun purchaseData(sku: String) = JSONObject()
        .put("orderId", "order-${owned.size + 1}")
        .put("packageName", context.packageName)
        .put("productId", sku)
        .put("purchaseTime", System.currentTimeMillis())
        .put("purchaseState", 0)
        .put("purchaseToken", "token-$sku")
        .put("autoRenewing", true)

    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = RESULT_OK

    override fun isBillingSupportedExtraParams(apiVersion: Int, packageName: String?, type: String?, extraParams: Bundle?) = RESULT_OK

    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle {
        // The store offers subscriptions only: a one-time product ("inapp") query finds none.
        val asked = if (type == SUBS) skusBundle?.getStringArrayList("ITEM_ID_LIST").orEmpty() else emptyList()
        val details = ArrayList(asked.mapNotNull { products[it] }.map { p ->
            JSONObject()
                .put("productId", p.sku)
                .put("type", type)
                .put("title", p.title)
                .put("description", p.title)
                .put("price", String.format(java.util.Locale.US, "%s %.2f", p.currency, p.priceMicros / 1_000_000.0))
                .put("price_amount_micros", p.priceMicros)
                .put("price_currency_code", p.currency)
                .put("subscriptionPeriod", p.period)
                .toString()
        })
        return Bundle().apply { putInt(RESPONSE_CODE, RESULT_OK); putStringArrayList("DETAILS_LIST", details) }
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?) =
        buyIntent(sku, developerPayload)

    override fun getBuyIntentExtraParams(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?, extraParams: Bundle?) =
        buyIntent(sku, developerPayload)

    override fun getBuyIntentToReplaceSkus(apiVersion: Int, packageName: String?, oldSkus: MutableList<String>?, newSku: String?, type: String?, developerPayload: String?) =
        buyIntent(newSku, developerPayload)

    private fun buyIntent(sku: String?, payload: String?): Bundle {
        if (sku == null || sku !in products) return Bundle().apply { putInt(RESPONSE_CODE, RESULT_ITEM_UNAVAILABLE) }
        if (sku in owned) return Bundle().apply { putInt(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED) }
        val intent = Intent(ACTION_PURCHASE).setPackage(STORE_PACKAGE).putExtra(EXTRA_SKU, sku).putExtra(EXTRA_PAYLOAD, payload)
        val pending = PendingIntent.getActivity(context, sku.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putInt(RESPONSE_CODE, RESULT_OK); putParcelable("BUY_INTENT", pending) }
    }

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?): Bundle {
        val items = if (type == SUBS) owned else emptyMap()
        val data = ArrayList(items.values.map { it.toString() })
        return Bundle().apply {
            putInt(RESPONSE_CODE, RESULT_OK)
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(items.keys))
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", data)
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(data.map { "" }))
        }
    }

    override fun getPurchaseHistory(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?, extraParams: Bundle?) =
        getPurchases(apiVersion, packageName, type, continuationToken)

    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?): Int {
        val sku = owned.entries.firstOrNull { it.value.optString("purchaseToken") == purchaseToken }?.key ?: return RESULT_ITEM_NOT_OWNED
        owned.remove(sku)
        return RESULT_OK
    }

    companion object {
        const val STORE_PACKAGE = "com.android.vending"
        const val ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND"
        const val ACTION_PURCHASE = "com.android.vending.billing.PURCHASE"
        private const val SUBS = "subs"
        private const val EXTRA_SKU = "sku"
        private const val EXTRA_PAYLOAD = "developerPayload"
        private const val RESPONSE_CODE = "RESPONSE_CODE"
        private const val RESULT_OK = 0
        private const val RESULT_USER_CANCELED = 1
        private const val RESULT_ITEM_UNAVAILABLE = 4
        private const val RESULT_ITEM_ALREADY_OWNED = 7
        private const val RESULT_ITEM_NOT_OWNED = 8
    }
}
