/*
 * Hosts a subscription purchase: it reads the plan code from the launching intent and passes it,
 * with the inherited billing manager, to the view model. It then finishes with whichever result
 * code the view model emits.
 */
package com.valrebex.live.ui.screens.purchase

import android.os.Bundle
import app.live.core.R
import app.billing.BillingActivity
import app.livedata.ext.observeNotNull
import kotlin.reflect.KClass

class PurchaseActivity : BillingActivity<PurchaseActivityViewModel>() {

    override val viewModelClass: KClass<PurchaseActivityViewModel> = PurchaseActivityViewModel::class

    override fun onInitialize() {
        // Relies on initViewModel having already set the view model's lateinit billingManager;
        // otherwise this call throws.
        viewModel.billingInitialized()
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        // A missing extra defaults to the monthly code.
        val code = intent.getIntExtra(SUBSCRIPTION_TYPE_KEY, SUBSCRIPTION_TYPE_MONTH)
        viewModel.run {
            this.initViewModel(this@PurchaseActivity.billingManager, code)
            sendResult.observeNotNull(this@PurchaseActivity, ::finishWithResult)
        }
    }
}
