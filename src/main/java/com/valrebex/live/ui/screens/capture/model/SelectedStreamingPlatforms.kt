/*
 * Flags for the extra platforms a stream targets; by default only Facebook is on.
 */
package com.valrebex.live.ui.screens.capture.model

data class SelectedStreamingPlatforms(
  val hasFacebook: Boolean = true,
  val hasYoutube: Boolean = false,
  val hasRtmp: Boolean = false
) {

  val isVimeoOnly = !hasFacebook && !hasYoutube && !hasRtmp
  val hasVimeo = !isVimeoOnly

}
