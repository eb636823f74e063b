/*
 * Not-enough-space storage dialog with fixed resource text, also carrying an uploadRecording flag.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

class NotEnoughSpaceErrorDialogMessage(
  val uploadRecording: Boolean
) : ErrorDialogMessage(
  StringRes.storage_error_title,
  StringRes.not_enough_space_error
)
