package com.valrebex.live.service.model.youtube.response

import com.valrebex.live.service.model.youtube.YtLiveStream
import com.valrebex.live.service.model.youtube.YtPageInfo

/**
 * Model to obtain YouTube Live Streams.
 */
data class GetLiveStreamResponse(val pageInfo: YtPageInfo, val items: List<YtLiveStream>)
