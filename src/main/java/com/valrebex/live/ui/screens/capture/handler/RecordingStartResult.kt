/*
 * A start result that also carries the recording's Uri, which may be null, and that requires a
 * Surface.
 */
package com.valrebex.live.ui.screens.capture.handler

import android.net.Uri
import android.view.Surface
import com.valrebex.live.ui.screens.capture.model.RecordingState

class RecordingStartResult(state: RecordingState, uri: Uri?, surface: Surface) :
    CaptureStartResult(state, surface) {
    val uri = uri
}
