/*
 * Declares a dedicated event subject type that carries Unit and adds no members of its own.
 */
package com.valrebex.live.ui.screens.endbroadcast

import app.rx.subject.EventSubject

class EndBroadcastShownEventDelegate : EventSubject<Unit>()
