/*
 * Nests the error details in Error, whose fields all have defaults, so FbError() needs no
 * arguments.
 */
package com.valrebex.live.service.model.facebook

/**
 * Error returned from Facebook.
 */
class FbError(val error: Error = Error()) {
    data class Error(
            val code: Int = 0,
            val errorSubcode: Int = 0,
            val message: String = "",
            val type: String? = ""
    )
}
