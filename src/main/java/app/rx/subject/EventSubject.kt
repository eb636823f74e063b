package app.rx.subject

import app.util.Clearable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * EventSubject that can switch between [PublishSubject] and [BehaviorSubject] (when [replay] == true)
 * [BehaviorSubject] emits the latest value to new observers only if a value is present
 **/
open class EventSubject<T : Any>(
        private val replay: Boolean = false,
        private val defaultValue: T? = null
) : Clearable {
    /**
     * clear() swaps in a new subject, so observers of the old observable get no further events and
     * must subscribe again.
     */
    private var subject: Subject<T> = createSubject()

    open val observable: Observable<T> get() = subject

    private fun createSubject(): Subject<T> =
            if (replay) {
                // Without a defaultValue, new observers get nothing until the first post.
                defaultValue?.let { BehaviorSubject.createDefault(it) } ?: BehaviorSubject.create()
            } else {
                PublishSubject.create<T>()
            }.toSerialized()

    override fun clear() {
        subject = createSubject()
    }

    open fun post(event: T) {
        subject.onNext(event)
    }
}
