package com.valrebex.live.ui.screens.capture

import app.rx.subject.EventSubject

/**
 * Carries Unit, posted each time the stream reports a slow connection.
 */
class SlowConnectionEventDelegate : EventSubject<Unit>()
