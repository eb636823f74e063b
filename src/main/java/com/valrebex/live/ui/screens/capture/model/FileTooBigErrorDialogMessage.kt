/*
 * Singleton dialog pairing the storage error title with the file-too-big message resource.
 */
package com.valrebex.live.ui.screens.capture.model

import app.config.ResourceIds.StringRes

object FileTooBigErrorDialogMessage : ErrorDialogMessage(
  StringRes.storage_error_title,
  StringRes.file_too_big_error
)
