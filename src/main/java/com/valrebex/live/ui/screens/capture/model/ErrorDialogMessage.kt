/*
 * Sealed base for capture error dialogs, holding resource ids or literal message text.
 */
package com.valrebex.live.ui.screens.capture.model

import androidx.annotation.StringRes

sealed class ErrorDialogMessage(
  @StringRes
  val title: Int = 0,
  @StringRes
  val messageId: Int = 0,
  val message: String? = null
)
