/*
 * Wraps an RtmpDestination as a list item that takes its title from the entity and shows no
 * subtitle and no action title.
 */
package com.valrebex.live.ui.screens.destinations.rtmp

import com.valrebex.live.ui.screens.destinations.model.StreamDestination

import app.destination.RtmpDestination

class RtmpStreamDestination(
    override val entity: RtmpDestination,
    override val subtitle: String = "",
    override var selected: Boolean = false
) : StreamDestination() {
    override val title: String = entity.title
    override val actionTitle: String = ""
    override fun hasSubtitle(): Boolean = false
}
