/*
 * Wraps a YtDestinationEntity as a selectable StreamDestination, with a subtitle and action title
 * given by the caller.
 */
package com.valrebex.live.ui.screens.destinations.youtube

import app.destination.YtDestinationEntity
import com.valrebex.live.ui.screens.destinations.model.StreamDestination

class YtStreamDestination(
  override val entity: YtDestinationEntity,
  override val subtitle: String,
  override val actionTitle: String,
  override var selected: Boolean = false
) : StreamDestination() {
  /**
   * Empty when the entity has no snippet or the snippet has no title.
   */
  override val title: String = entity.ytBaseObject.snippet?.title.orEmpty()
}
