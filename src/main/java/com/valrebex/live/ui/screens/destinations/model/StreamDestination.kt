/*
 * Abstract base for destination list entries that are both selectable and destination items, with
 * flags for error, sharing and editing alongside a LiveDestination entity.
 */
package com.valrebex.live.ui.screens.destinations.model

import com.valrebex.live.ui.screens.common.adapter.SelectableListItem
import com.valrebex.live.ui.screens.destinations.list.DestinationItem
import app.destination.LiveDestination

abstract class StreamDestination : SelectableListItem, DestinationItem {
    var hasError = false
    override var shareable: Boolean = false
    override var editable: Boolean = true

    abstract val entity: LiveDestination
}
