package com.valrebex.live.ui.screens.capture

/**
 * The subscription period picked in the upsell, monthly or yearly.
 */
enum class SubscriptionType {
    MONTH,
    YEAR
}
