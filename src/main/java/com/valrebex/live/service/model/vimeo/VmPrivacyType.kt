/*
 * Maps each JSON privacy string to a constant whose Kotlin name differs from the wire value; for
 * example, "nobody" becomes ONLY_ME.
 */
package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

enum class VmPrivacyType {

    @JsonProperty("anybody") ANYONE,
    @JsonProperty("nobody") ONLY_ME,
    @JsonProperty("password") PASSWORD_PROTECTED,
    @JsonProperty("contacts") PEOPLE_I_FOLLOW,
    @JsonProperty("unlisted") PRIVATE_LINK,
    @JsonProperty("disable") HIDDEN
}
