/*
 * Holds the state a stop call reached; subclasses add more data.
 */
package com.valrebex.live.ui.screens.capture.handler

import com.valrebex.live.ui.screens.capture.model.RecordingState

open class CaptureStopResult(val recordingState: RecordingState)
