package com.valrebex.live.service.model.vimeo.request

import com.valrebex.live.service.api.util.JsonMappable
import com.valrebex.live.service.model.vimeo.VmLive
import com.valrebex.live.service.model.vimeo.VmPrivacy

/**
 * Object request for updating a event with the specified information.
 */
data class UpdateEventRequest(
    val live: VmLive? = null,
    val name: String? = null,
    val privacy: VmPrivacy? = null,
    val password: String? = null
) : JsonMappable
