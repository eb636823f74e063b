package com.valrebex.live.service.model.facebook

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The privacy options returned by the Facebook API.
 * The external JSON name differs from the name of the enum entry.
 */
enum class FbPrivacyType {
    /**
     * Jackson uses SELF on the wire, so renaming ONLY_ME leaves the JSON unchanged.
     */
    @JsonProperty("SELF")
    ONLY_ME,

    @JsonProperty("ALL_FRIENDS")
    FRIENDS,

    @JsonProperty("EVERYONE")
    EVERYONE,
}
