package com.valrebex.live.service.model.vimeo.request

import com.valrebex.live.service.api.util.JsonMappable

/**
 * Object request for creating a event with the specified information.
 */
class CreateEventRequest(approach: String) : JsonMappable {

    /**
     * Approach sits one level down, inside Upload, rather than on the request itself.
     */
    private val upload = Upload(approach)

    companion object {
        const val TYPE_LIVE = "live"
    }

    inner class Upload(private val approach: String)
}
