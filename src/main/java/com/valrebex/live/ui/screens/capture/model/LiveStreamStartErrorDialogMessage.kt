/*
 * Dialog for a live stream start failure: general error title plus caller-supplied message text.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

class LiveStreamStartErrorDialogMessage(
  message: String
) : ErrorDialogMessage(
  StringRes.general_error,
  message = message
)
