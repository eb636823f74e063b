package com.valrebex.live.util.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Logs the lifecycle of a screen under [tag]: each lifecycle event it observes, and the callbacks
 * that the screen reports itself through [log].
 */
class LifecycleLogger(private val tag: String) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        log(event.name)
    }

    fun log(message: String) {
        Timber.tag(tag).d(message)
    }
}
