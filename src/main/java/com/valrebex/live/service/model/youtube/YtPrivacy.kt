/*
 * Maps three privacy levels to lowercase names through Jackson annotations, and exposes those
 * names as top-level constants too.
 */
package com.valrebex.live.service.model.youtube

import com.fasterxml.jackson.annotation.JsonProperty

const val PRIVACY_STATUS_PRIVATE = "private"
const val PRIVACY_STATUS_PUBLIC = "public"
const val PRIVACY_STATUS_UNLISTED = "unlisted"

enum class YtPrivacy {
    @JsonProperty(PRIVACY_STATUS_PUBLIC)
    PUBLIC,

    @JsonProperty(PRIVACY_STATUS_UNLISTED)
    UNLISTED,

    @JsonProperty(PRIVACY_STATUS_PRIVATE)
    PRIVATE
}
