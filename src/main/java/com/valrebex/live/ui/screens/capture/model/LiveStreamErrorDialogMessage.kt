/*
 * Live stream error dialog with the general error title, caller text and an end-broadcast flag.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

class LiveStreamErrorDialogMessage(
  message: String,
  val showEndBroadcast: Boolean
) : ErrorDialogMessage(
  StringRes.general_error,
  message = message
)
