/*
 * A separate EventSubject type carrying Unit, with no members of its own.
 */
package app.navigation.fragment

import app.rx.subject.EventSubject

class BackStackEmptyEvent : EventSubject<Unit>()
