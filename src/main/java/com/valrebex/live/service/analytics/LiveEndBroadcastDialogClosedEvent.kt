/*
 * Reports how the end-broadcast dialog closed. Its attributes are result, plus userUri when that
 * is set.
 */
package com.valrebex.live.service.analytics

class LiveEndBroadcastDialogClosedEvent(
    val result: String
) : Event(AnalyticsConstants.LIVE_END_BROADCAST_DIALOG_CLOSED)
