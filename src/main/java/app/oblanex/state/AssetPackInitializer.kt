package app.oblanex.state

import android.app.Activity
import e.f.b.e.a.b.d_2
import e.f.b.e.a.m.c_2

/**
 * Passes an activity to the asset pack manager once.
 */
class AssetPackInitializer(private val assetPackManager: d_2) {
    var isInitialized = false

    /**
     * Hands [activity] to the asset pack manager the first time and marks this as initialized.
     */
    fun initialize(activity: Activity) {
        // Only the first call reaches the manager.
        if (!isInitialized) {
            assetPackManager.c(activity)
                .e(UpdateResultListener)
        }
        // This is set after every call that returns normally, so later calls never hand over
        // another activity.
        isInitialized = true
    }

    object UpdateResultListener : c_2<Int?> {
        override fun c(resultCode: Int?) {
            // Result codes other than RESULT_OK and RESULT_CANCELED, and null, match no branch.
            when (resultCode) {
                Activity.RESULT_OK -> {
                }
                Activity.RESULT_CANCELED -> {
                }
            }
        }
    }
}
