/*
 * Reports a shared live link. Destination and location are both required, so both are always
 * emitted.
 */
package com.valrebex.live.service.analytics

class LiveLinkSharedEvent(
    val destination: String,
    val location: String,
) : Event(AnalyticsConstants.LIVE_LINK_SHARED)
