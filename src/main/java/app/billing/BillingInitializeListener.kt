/*
 * Callback fired once the billing service finishes initializing.
 */
package app.billing

interface BillingInitializeListener {
    fun onInitialize()
}
