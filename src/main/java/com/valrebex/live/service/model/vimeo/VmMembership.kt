package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response object encapsulation for Membership Object
 */
data class VmMembership(
        @JsonProperty("type")
        val accountType: AccountType
)
