/*
 * Nested error payload where every field has a default, so a missing part gives an empty message,
 * code -1 and no inner reasons.
 */
package com.valrebex.live.service.model.youtube

data class YtError(
    val error: Error = Error()
) {

    data class Error(
        val message: String = "",
        val code: Int = -1,
        val errors: List<InnerError> = listOf()
    ) {

        data class InnerError(
            val reason: String = ""
        )
    }
}
