/*
 * Carries a nullable concurrent viewer count for a live stream.
 */
package com.valrebex.live.service.model.youtube

data class YtLiveStreamingDetails(
    val concurrentViewers: Long?
)
