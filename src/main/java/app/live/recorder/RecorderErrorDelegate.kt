/*
 * An EventSubject of exceptions; Recorder posts write failures through it.
 */
package app.live.recorder

import app.rx.subject.EventSubject

class RecorderErrorDelegate : EventSubject<Exception>()
