/*
 * Describes one field error, with every property defaulting to null or zero.
 */
package com.valrebex.live.service.model.vimeo

import com.fasterxml.jackson.annotation.JsonProperty

data class VmFieldError(
    val field: String? = null,
    val error: String? = null,
    @JsonProperty("error_code")
    val errorCode: Int = 0
)
