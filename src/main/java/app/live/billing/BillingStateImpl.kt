/*
 * Keeps billing state in two MutableLiveData holders, exposed read-only, plus a plain
 * product-details field; isSubscribed compares the current subscription value with Granted.
 */
package app.live.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import e.i.a.q.g.billing.ProductDetails
import e.i.a.q.g.billing.PurchaseDetails
import live.api.vimeo.account.QuotaResult

class BillingStateImpl : BillingState {

    private val subscriptionStateData = MutableLiveData<QuotaResult>()
    private val purchaseDetailsData = MutableLiveData<PurchaseDetails>()
    private var productDetails: ProductDetails? = null

    override val subscriptionState: LiveData<QuotaResult> = subscriptionStateData

    override fun setSubscriptionState(subscriptionState: QuotaResult) {
        // postValue delivers the value on the main thread later, so isSubscribed may still see the
        // previous value right after this call.
        subscriptionStateData.postValue(subscriptionState)
    }

    override fun setPurchaseDetails(purchaseDetails: PurchaseDetails) {
        purchaseDetailsData.postValue(purchaseDetails)
    }

    override fun setProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails
    }

    override val purchaseDetails: LiveData<PurchaseDetails> = purchaseDetailsData

    /**
     * Returns false until a value has arrived, as null never equals Granted.
     */
    override fun isSubscribed(): Boolean = with(subscriptionStateData) {
        value == QuotaResult.Granted
    }
}
