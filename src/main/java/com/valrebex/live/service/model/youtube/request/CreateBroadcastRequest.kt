package com.valrebex.live.service.model.youtube.request

import com.valrebex.live.service.api.util.JsonMappable
import com.valrebex.live.service.model.youtube.YtBroadcastStatus
import com.valrebex.live.service.model.youtube.YtSnippet

/**
 * Request model to use on service calls to create an event.
 */
data class CreateBroadcastRequest(val snippet: YtSnippet? = null, val status: YtBroadcastStatus? = null) : JsonMappable
