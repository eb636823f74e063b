package com.valrebex.live.ui.screens.capture

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.capture.model.RecordingState

/**
 * Shares each recording state change between the capture screen and the tabs around it.
 */
class RecordingStateEventDelegate : EventSubject<RecordingState>()
