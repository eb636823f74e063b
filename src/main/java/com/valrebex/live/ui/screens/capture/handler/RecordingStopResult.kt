/*
 * A stop result that also carries the Uri of the finished recording or photo, which may be null.
 */
package com.valrebex.live.ui.screens.capture.handler

import android.net.Uri
import com.valrebex.live.ui.screens.capture.model.RecordingState

class RecordingStopResult(state: RecordingState, uri: Uri?) :
    CaptureStopResult(state) {
    val uri = uri
}
