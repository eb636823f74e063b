/*
 * Maps a plan code to a product id and starts the subscription through the billing manager. It
 * reports the outcome once as an activity result code through a SingleLiveEvent.
 */
package com.valrebex.live.ui.screens.purchase

import android.app.Activity
import android.content.Context
import app.billing.BillingManager
import app.livedata.ext.SingleLiveEvent
import com.valrebex.live.ui.screens.common.BaseViewModel

class PurchaseActivityViewModel(var context: Context) : BaseViewModel() {
    val sendResult = SingleLiveEvent<Int>()
    private lateinit var billingManager: BillingManager
    var productId = "com.atelind.premium.month.20201229"
    fun initViewModel(billingManager: BillingManager, subscribeTypeCode: Int) {
        this.billingManager = billingManager
        // Any code other than SUBSCRIPTION_TYPE_MONTH selects the second product id, including
        // SUBSCRIPTION_TYPE_YEAR and unknown values.
        this.productId = if (subscribeTypeCode == SUBSCRIPTION_TYPE_MONTH) {
            "com.atelind.premium.month.20201229"
        } else {
            "com.atelind.premium.year.20210122"
        }
    }

    fun billingInitialized() {
        // Play Store success emits RESULT_OK and a subscription error emits RESULT_CANCELED.
        // onSubSuccess emits nothing, so that path does not finish the activity.
        billingManager.subscribe(productId, object : BillingManager.SubscriptionResultListener {
            override fun onPlayStoreSuccess() {
                sendResult.value = Activity.RESULT_OK
            }

            override fun onSubSuccess() {
            }

            override fun onSubError(error: BillingManager.SubscriptionResult) {
                val message = "PPP onSubError $error"
                sendResult.value = Activity.RESULT_CANCELED
            }
        })
    }
}
