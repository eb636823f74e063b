/*
 * Successful end of a stream. It adds a required result to the finished-stream fields.
 */
package com.valrebex.live.service.analytics

class LiveStreamingSucceededEvent(
    val result: String
) : LiveStreamingFinishedEvent(AnalyticsConstants.LIVE_STREAMING_SUCCEEDED)
