package app.oblanex.state

import android.app.Activity
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Passes an activity to the asset pack manager once.
 */
class AssetPackInitializer(private val assetPackManager: AssetPackManager) {
    var isInitialized = false

    /**
     * Hands [activity] to the asset pack manager the first time and marks this as initialized.
     */
    fun initialize(activity: Activity) {
        // Only the first call reaches the manager.
        if (!isInitialized) {
            assetPackManager.showCellularDataConfirmation(activity)
                .addOnSuccessListener(UpdateResultListener)
        }
        // This is set after every call that returns normally, so later calls never hand over
        // another activity.
        isInitialized = true
    }

    object UpdateResultListener : OnSuccessListener<Int?> {
        override fun onSuccess(resultCode: Int?) {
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
