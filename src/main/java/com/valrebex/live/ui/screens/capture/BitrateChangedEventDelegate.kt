package com.valrebex.live.ui.screens.capture

import app.rx.subject.EventSubject

/**
 * Event subject typed to Int values, adding no behaviour of its own.
 */
class BitrateChangedEventDelegate : EventSubject<Int>()
