/*
 * Outcome of preparing a Vimeo event: the video, whether it was newly created, and its simulcast
 * destinations.
 */
package app.event.prepare

import com.valrebex.live.service.model.vimeo.VmSimulcastDestination
import com.valrebex.live.service.model.vimeo.VmVideo

data class PreparedVimeoEventResult(
    val isNewEvent: Boolean,
    val video: VmVideo,
    val destinations: List<VmSimulcastDestination>
) {
  /**
   * True when any destination has a non-null error; an empty list gives false.
   */
  val hasErrors: Boolean
    get() = destinations.any { destination -> destination.error != null }
}
