package app.live.recorder

import app.rx.subject.EventSubject

/**
 * Event store for boolean.
 *
 * It can be used whenever you want to communicate if something changed.
 */
class BooleanStateEvent : EventSubject<Boolean>()
