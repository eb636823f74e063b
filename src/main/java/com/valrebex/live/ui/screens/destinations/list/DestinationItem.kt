/*
 * Contract for destination list rows: edit, share flags and subtitle presence.
 */
package com.valrebex.live.ui.screens.destinations.list

interface DestinationItem {

    var editable: Boolean

    var shareable: Boolean

    /**
     * Defaults to true, so implementers without an override always show their subtitle view.
     */
    fun hasSubtitle(): Boolean {
        return true
    }
}
