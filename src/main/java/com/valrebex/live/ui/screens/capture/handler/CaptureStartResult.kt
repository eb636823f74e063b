/*
 * Holds the state a start call reached, plus the Surface to draw into when there is one.
 */
package com.valrebex.live.ui.screens.capture.handler

import android.view.Surface
import com.valrebex.live.ui.screens.capture.model.RecordingState

open class CaptureStartResult(val recordingState: RecordingState, val surface: Surface? = null)
