/*
 * Two capture screen modes: taking photos or recording.
 */
package com.valrebex.live.ui.screens.capture.model

enum class UiMode {
  PHOTO,
  RECORD
}
