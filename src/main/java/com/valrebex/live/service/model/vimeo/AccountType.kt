/*
 * Lets Jackson read and write account types as the lowercase, snake_case strings in JSON while
 * Kotlin code uses these enum constants.
 */
package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

enum class AccountType {
    @JsonProperty("basic") BASIC,
    @JsonProperty("business") BUSINESS,
    @JsonProperty("pro") PRO,
    @JsonProperty("plus") PLUS,
    @JsonProperty("staff") STAFF,
    @JsonProperty("live_business") LIVE_BUSINESS,
    @JsonProperty("live_pro") LIVE_PRO,
    @JsonProperty("live_premium") LIVE_PREMIUM,
    @JsonProperty("pro_unlimited") PRO_UNLIMITED,
    @JsonProperty("producer") PRODUCER,
    @JsonProperty("enterprise") ENTERPRISE
}
