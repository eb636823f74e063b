/*
 * Maps JSON service names to constants; "custom_rtmp" becomes RTMP.
 */
package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

enum class VmSimulcastServiceType {

    @JsonProperty("vimeo") VIMEO,
    @JsonProperty("facebook") FACEBOOK,
    @JsonProperty("youtube") YOUTUBE,
    @JsonProperty("custom_rtmp") RTMP
}
