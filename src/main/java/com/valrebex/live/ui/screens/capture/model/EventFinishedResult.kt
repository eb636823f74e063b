/*
 * Ways a capture event can end, including storage-related failures.
 */
package com.valrebex.live.ui.screens.capture.model

enum class EventFinishedResult {
  STOPPED,
  MINIMIZED,
  FAILED,
  NOT_ENOUGH_SPACE,
  FILE_LIMIT_REACHED,
}
