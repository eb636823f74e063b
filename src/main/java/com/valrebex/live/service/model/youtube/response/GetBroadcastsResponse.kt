package com.valrebex.live.service.model.youtube.response

import com.valrebex.live.service.model.youtube.YtBroadcast
import com.valrebex.live.service.model.youtube.YtPageInfo

/**
 * Model to obtain YouTube broadcasts, one page at a time.
 */
data class GetBroadcastsResponse(val nextPageToken: String?, val pageInfo: YtPageInfo?,
                                 val items: List<YtBroadcast> = emptyList())
