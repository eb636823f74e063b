/*
 * Failed stream. errorDomain and errorCode are left out of the attributes while they are null.
 */
package com.valrebex.live.service.analytics

class LiveStreamingFailedEvent(
    val errorDomain: String?,
    val errorCode: Int? = null
) : LiveStreamingFinishedEvent(AnalyticsConstants.LIVE_STREAMING_FAILED)
