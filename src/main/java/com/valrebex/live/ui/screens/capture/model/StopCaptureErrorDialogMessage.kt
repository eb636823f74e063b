/*
 * Dialog that leaves the title at its default and shows the general error message.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

object StopCaptureErrorDialogMessage :
  ErrorDialogMessage(
    messageId = StringRes.general_error
  )
