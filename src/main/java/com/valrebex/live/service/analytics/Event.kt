/*
 * Root of every analytics event. Subclasses add properties, and attributes() reflects them into a
 * string map that leaves out name.
 */
package com.valrebex.live.service.analytics

import com.fasterxml.jackson.annotation.JsonIgnore

sealed class Event constructor(@get:JsonIgnore val name: String) {

    var userUri: String? = null

    fun attributes(): Map<String, String> {
        return mapMemberProperties()
    }
}
