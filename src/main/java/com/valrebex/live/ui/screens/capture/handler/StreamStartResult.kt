/*
 * A start result for streaming. Besides the state, it carries a non-null Surface to draw into and
 * a PreparedVimeoEventResult.
 */
package com.valrebex.live.ui.screens.capture.handler

import android.view.Surface
import app.event.prepare.PreparedVimeoEventResult
import com.valrebex.live.ui.screens.capture.model.RecordingState

class StreamStartResult(
    state: RecordingState,
    surface: Surface,
    val preparedVimeoEventResult: PreparedVimeoEventResult
) : CaptureStartResult(state, surface)
