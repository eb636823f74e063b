/*
 * Implementers serialize themselves to JSON, using the default mapper unless another mapper is
 * passed.
 */
package com.valrebex.live.service.api.util

import com.fasterxml.jackson.databind.ObjectMapper

interface JsonMappable {
    fun toJson(mapper: ObjectMapper = getDefaultObjectMapper()): String {
        return mapper.writeValueAsString(this)
    }
}
