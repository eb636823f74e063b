/*
 * Adapts a FacebookDestination to the list model, taking the title from its destination entity's
 * name and leaving selection off by default.
 */
package com.valrebex.live.ui.screens.destinations.facebook

import app.destination.FacebookDestination
import com.valrebex.live.ui.screens.destinations.model.StreamDestination

class FbStreamDestination(
    override val entity: FacebookDestination,
    override val subtitle: String,
    override val actionTitle: String?,
    override var selected: Boolean = false
) : StreamDestination() {
    override val title: String = this.entity.destinationEntity.name
}
