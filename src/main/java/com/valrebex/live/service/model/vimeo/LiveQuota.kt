/*
 * Holds a live quota state parsed from JSON into a typed enum.
 */
package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property is named type, but Jackson reads it from the status key.
 */
data class LiveQuota(@JsonProperty("status") val type: Type) {
    enum class Type {
        @JsonProperty("available")
        AVAILABLE,
        @JsonProperty("private_mode")
        PRIVATE_MODE,
        @JsonProperty("time_limit")
        TIME_LIMIT,
        @JsonProperty("stream_limit")
        STREAM_LIMIT,
        @JsonProperty("unknown")
        UNKNOWN
    }
}
