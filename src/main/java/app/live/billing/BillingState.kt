/*
 * Declares the billing state contract: observable subscription and purchase streams, the setters
 * that feed them, a product-details setter, and a synchronous subscription check.
 */
package app.live.billing

import androidx.lifecycle.LiveData
import e.i.a.q.g.billing.ProductDetails
import e.i.a.q.g.billing.PurchaseDetails
import live.api.vimeo.account.QuotaResult

interface BillingState {

    val subscriptionState: LiveData<QuotaResult>

    fun setSubscriptionState(subscriptionState: QuotaResult)

    fun setPurchaseDetails(purchaseDetails: PurchaseDetails)

    fun setProductDetails(productDetails: ProductDetails)

    val purchaseDetails: LiveData<PurchaseDetails>

    fun isSubscribed(): Boolean
}
