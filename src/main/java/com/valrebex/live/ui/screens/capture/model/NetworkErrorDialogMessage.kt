/*
 * Network error dialog using the general error title and caller-supplied message text.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

class NetworkErrorDialogMessage(
  message: String
) : ErrorDialogMessage(
  StringRes.general_error,
  message = message
)
