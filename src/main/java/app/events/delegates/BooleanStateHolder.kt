/*
 * Wraps one Boolean event subject so it can be injected by type.
 */
package app.events.delegates

import app.rx.subject.EventSubject

class BooleanStateHolder {
    val state: EventSubject<Boolean> = EventSubject()
}
