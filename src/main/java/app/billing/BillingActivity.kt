/*
 * Base activity that creates a BillingManager in onCreate and passes itself as both the purchase
 * activity and the init listener. It sends activity results to the manager first and releases the
 * manager in onDestroy.
 */
package app.billing

import android.content.Intent
import android.os.Bundle
import com.valrebex.live.ui.screens.common.BaseViewModel
import com.valrebex.live.ui.screens.common.BaseViewModelActivity

abstract class BillingActivity<T : BaseViewModel> : BaseViewModelActivity<T>(), BillingInitializeListener {

    lateinit var billingManager: BillingManager
        private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that the billing processor does not handle fall through to normal activity
        // handling.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingManager = BillingManager(this, this, di)
        billingManager.initialize(this)
    }

    override fun onDestroy() {
        billingManager.release()
        super.onDestroy()
    }
}
