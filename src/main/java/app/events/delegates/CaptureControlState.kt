/*
 * Pairs a Boolean event stream, seeded with false, with a plain flag.
 */
package app.events.delegates

import app.rx.subject.EventSubject

class CaptureControlState {
    val stateEvent: EventSubject<Boolean> = EventSubject<Boolean>()
        .also { it.post(false) }

    var active: Boolean = false
}
