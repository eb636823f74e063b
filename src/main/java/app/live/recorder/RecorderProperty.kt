/*
 * Exposes a LiveRecorder's recorder as a mutable property reference bound to that instance,
 * reading and writing the field through the stored receiver.
 */
package app.live.recorder

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RecorderProperty(
    recorder: LiveRecorder
) : MutablePropertyReference0Impl(
    recorder,
    LiveRecorder::class.java,
    "recorder",
    "getRecorder()Lcom/valrebex/live/service/media/Recorder;",
    0
) {
    /**
     * Returns the receiver's current Recorder.
     */
    override fun get(): Any? {
        return (receiver as LiveRecorder).recorder
    }

    /**
     * The field is lateinit: null throws NullPointerException, any other type ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as LiveRecorder).recorder = value as Recorder
    }
}
