package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import e.i.a.q.g.billing.ProductDetails
import app.live.repository.user.PurchaseRepository
import app.repository.NetworkConnectivityStatus
import e.c.a.a.a.c_2
import h.b.a0
import h.b.j1
import h.b.p2
import h.b.q0
import h.b.q3
import k.e.a.i_2
import k.e.a.j_2
import k.e.a.o
import k.e.a.u
import k.e.b.k_2
import k.e.b.l_2
import kotlin.coroutines.CoroutineContext

class BillingManager(private val context: Context, private val initializeListener: BillingInitializeListener, private val kodeIn: i_2) : c_2.c_3, q0, j_2 {

    override fun getDiContext(): o<*> = kodeIn.getDiContext()
    override fun getDi(): i_2 = kodeIn.getDi()
    override fun getDiTrigger(): u? = kodeIn.getDiTrigger()

    override fun J(): CoroutineContext = j1.g().plus(job)

    private val job: a0 = q3.c(null, 1, null)
    private lateinit var activity: Activity
    private lateinit var bp: c_2

    private var subscriptionListener: SubscriptionResultListener? = null
    private var pendingCallback: ErrorCallback? = null
    private var skuDetailsList: List<e.c.a.a.a.j_2>? = null
    private var lastError: FlowError? = null

    // Dependencies resolved from the DI container by their type tokens.
    private val purchaseRepository: PurchaseRepository by k.e.a.l_2.e(this, l_2.h(object : k.e.b.i_2<PurchaseRepository>() {}.superType) as k_2<PurchaseRepository>, null)
    private val networkStatus: NetworkConnectivityStatus by k.e.a.l_2.e(this, l_2.h(object : k.e.b.i_2<NetworkConnectivityStatus>() {}.superType) as k_2<NetworkConnectivityStatus>, null)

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

    override fun b() { }

    /**
     * Notifies the initialize listener.
     */
    override fun c() {
        initializeListener.onInitialize()
    }

    /**
     * Called when a product is purchased.
     * @param productId ID of the purchased product
     * @param details details for purchased product
     */
    override fun d(productId: String, details: e.c.a.a.a.k_2?) {
        val message = "PPP onProductPurchased, productId = [$productId], details = [$details]"
        subscriptionListener?.onPlayStoreSuccess()
        purchaseRepository.savePurchase(ProductDetails(productId, details))
    }

    /**
     * A purchase operation has finished with an error
     * @param errorCode error code returned by billing service
     * @param error error thrown by billing service
     */
    override fun e(errorCode: Int, error: Throwable?) {
        val message = "PPP onBillingError: errorCode = [$errorCode], error = [$error]"
        // Error code 1 is reported as a user cancellation.
        val result = if(errorCode == 1) SubscriptionResult.UserCancelled else SubscriptionResult.BillingError
        subscriptionListener?.onSubError(result)
        pendingCallback?.onError(FlowError.PurchaseFailed)
        subscriptionListener = null
        pendingCallback = null
    }

    val ownedSubscriptionDetails: List<e.c.a.a.a.k_2>
        get() = mutableListOf<e.c.a.a.a.k_2>().apply {
            if(bp.O()) {
                bp.N().forEach {
                    val subDetails = bp.z(it)
                    val message = "PPP subDetails = [$subDetails]"
                    subDetails?.let { details -> add(details) }
                }
            }
        }

    fun loadSkuDetails(subsIds: ArrayList<String>): List<e.c.a.a.a.j_2>? {
        if (skuDetailsList == null) {
            skuDetailsList = bp.y(subsIds)
        }
        val message = "PPP skuDetails size = [${skuDetailsList?.size}]"
        return skuDetailsList
    }

    fun initialize(activity: Activity) {
        this.activity = activity
        bp = c_2(context, null, this)
        bp.B()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return bp.A(requestCode, resultCode, data)
    }

    fun release() {
        bp.Y()
        p2.w(job, null, 1, null)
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
        if(networkStatus.isNetworkUnavailable()) {
            subscriptionResultListener.onSubError(SubscriptionResult.NoNetwork)
            return
        }
        subscriptionListener = subscriptionResultListener
        bp.c0(activity, subId)
    }
}
