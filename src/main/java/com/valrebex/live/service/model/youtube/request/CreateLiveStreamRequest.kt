package com.valrebex.live.service.model.youtube.request

import com.valrebex.live.service.api.util.JsonMappable
import com.valrebex.live.service.model.youtube.YtCdn
import com.valrebex.live.service.model.youtube.YtSnippet

/**
 * Request model to use on service calls to create a live stream.
 */
data class CreateLiveStreamRequest(val snippet: YtSnippet? = null,
                                   val cdn: YtCdn? = null) : JsonMappable
