/*
 * Wraps an anjlab BillingProcessor for subscription purchases and reports outcomes through
 * listeners. initialize must run first, because it stores the activity and creates the processor
 * that every other call uses. The processor then calls back into onBillingInitialized,
 * onProductPurchased and onBillingError. subscribe stores a result listener that those callbacks
 * notify, and successful purchases are saved into the BillingState taken from the DI container.
 * release tears down the processor, the coroutine job and the stored listeners.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import e.i.a.q.g.billing.ProductDetails
import app.live.billing.BillingState
import app.di.NetworkChecker
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.Instance
import org.kodein.type.generic
import kotlin.coroutines.CoroutineContext

class BillingManager(private val context: Context, private val initializeListener: BillingInitializeListener, private val kodeIn: DI) : BillingProcessor.IBillingHandler, CoroutineScope, DIAware {

    override val diContext: DIContext<*> get() = kodeIn.diContext
    override val di: DI get() = kodeIn.di
    override val diTrigger: DITrigger? get() = kodeIn.diTrigger

    /**
     * Coroutines launched from this scope run on the main thread under a SupervisorJob, so one
     * failing child does not cancel the others. release cancels the job and, with it, every child.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main.plus(job)

    private val job: CompletableJob = SupervisorJob()
    private lateinit var activity: Activity
    private lateinit var bp: BillingProcessor

    private var subscriptionListener: SubscriptionResultListener? = null
    private var pendingCallback: ErrorCallback? = null
    private var skuDetailsList: List<SkuDetails>? = null
    private var lastError: FlowError? = null

    // Dependencies resolved from the DI container by their type tokens.
    private val purchaseRepository: BillingState by Instance(generic<BillingState>(), null)
    private val networkStatus: NetworkChecker by Instance(generic<NetworkChecker>(), null)

    interface ErrorCallback {
        fun onError(error: FlowError)
        fun onComplete()
    }

    sealed class SubscriptionResult {
        object ItemAlreadyOwned: SubscriptionResult()
        object BillingError: SubscriptionResult()
        object NoNetwork: SubscriptionResult()
        object UserCancelled: SubscriptionResult()
        object ProductUnavailable: SubscriptionResult()
    }

    sealed class FlowError {
        object PurchaseFailed: FlowError()
        object ServiceUnavailable: FlowError()
        object PendingResult: FlowError()
        object CancelledResult: FlowError()
        object RejectedResult: FlowError()
    }

    override fun onPurchaseHistoryRestored() { }

    /**
     * Notifies the initialize listener.
     */
    override fun onBillingInitialized() {
        initializeListener.onInitialize()
    }

    /**
     * Called when a product is purchased.
     * @param productId ID of the purchased product
     * @param details details for purchased product
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        val message = "PPP onProductPurchased, productId = [$productId], details = [$details]"
        subscriptionListener?.onPlayStoreSuccess()
        // The listener is told before the product is stored, and unlike on the error path it is
        // kept afterwards.
        purchaseRepository.setProductDetails(ProductDetails(productId, details))
    }

    /**
     * A purchase operation has finished with an error
     * @param errorCode error code returned by billing service
     * @param error error thrown by billing service
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        val message = "PPP onBillingError: errorCode = [$errorCode], error = [$error]"
        // Error code 1 is reported as a user cancellation.
        val result = if(errorCode == 1) SubscriptionResult.UserCancelled else SubscriptionResult.BillingError
        // Both listeners are cleared after being notified, so a later error is not reported to a
        // purchase flow that has already ended.
        subscriptionListener?.onSubError(result)
        pendingCallback?.onError(FlowError.PurchaseFailed)
        subscriptionListener = null
        pendingCallback = null
    }

    val ownedSubscriptionDetails: List<TransactionDetails>
        get() = mutableListOf<TransactionDetails>().apply {
            if(bp.loadOwnedPurchasesFromGoogle()) {
                bp.listOwnedSubscriptions().forEach {
                    val subDetails = bp.getSubscriptionTransactionDetails(it)
                    val message = "PPP subDetails = [$subDetails]"
                    subDetails?.let { details -> add(details) }
                }
            }
        }

    fun loadSkuDetails(subsIds: ArrayList<String>): List<SkuDetails>? {
        // The first non-null listing is cached and returned on every later call, even when
        // different IDs are passed. A null result is fetched again on the next call.
        if (skuDetailsList == null) {
            skuDetailsList = bp.getSubscriptionListingDetails(subsIds)
        }
        val message = "PPP skuDetails size = [${skuDetailsList?.size}]"
        return skuDetailsList
    }

    fun initialize(activity: Activity) {
        // Must run before any other method, because activity and bp are lateinit and reading them
        // earlier throws.
        this.activity = activity
        bp = BillingProcessor(context, null, this)
        bp.initialize()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return bp.handleActivityResult(requestCode, resultCode, data)
    }

    fun release() {
        // Stored listeners are dropped so that callbacks arriving after release reach nobody.
        bp.release()
        job.cancel()
        subscriptionListener = null
        pendingCallback = null
        lastError = null
    }

    interface SubscriptionResultListener {
        fun onSubSuccess()
        fun onPlayStoreSuccess()
        fun onSubError(error: SubscriptionResult)
    }

    fun subscribe(subId: String, subscriptionResultListener: SubscriptionResultListener) {
        // With no network the listener gets NoNetwork at once and is not stored, so no billing
        // callback will reach it.
        if(networkStatus.isNetworkUnavailable()) {
            subscriptionResultListener.onSubError(SubscriptionResult.NoNetwork)
            return
        }
        subscriptionListener = subscriptionResultListener
        bp.subscribe(activity, subId)
    }
}
