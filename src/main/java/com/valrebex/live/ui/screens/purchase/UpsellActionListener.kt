/*
 * Callbacks for an upsell screen's close, subscribe, policy and terms actions.
 */
package com.valrebex.live.ui.screens.purchase

interface UpsellActionListener {
    fun onClose()
    fun onSubscribe()
    fun onPolicyClicked()
    fun onTermsOfServiceClicked()
}
