/*
 * Holds a user's details and derives the user's id from the URI.
 */
package com.valrebex.live.service.model.vimeo

data class VmUser(val name: String,
                  val uri: String,
                  val membership: VmMembership,
                  val liveQuota: LiveQuota) {

    // Last non-empty path segment of the URI
    val id: String
        get() {
            val tokens = uri.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An empty URI leaves no tokens once trailing empties are dropped, so it returns
            // early.
            return if (uri.isEmpty()) "" else tokens[tokens.size - 1]
        }

}
