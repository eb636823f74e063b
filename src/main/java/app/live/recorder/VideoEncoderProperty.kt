/*
 * Exposes a LiveRecorder's videoEncoder as a mutable property reference bound to that one
 * instance, so get and set read and write the field through the stored receiver.
 */
package app.live.recorder

import kotlin.jvm.internal.MutablePropertyReference0Impl
import live.codec.audio.VideoEncoder

internal class VideoEncoderProperty(
    recorder: LiveRecorder
) : MutablePropertyReference0Impl(
    recorder,
    LiveRecorder::class.java,
    "videoEncoder",
    "getVideoEncoder()Lcom/valrebex/live/service/media/encoder/VideoEncoder;",
    0
) {
    /**
     * Casts the bound receiver back to LiveRecorder on each call and returns its current encoder.
     */
    override fun get(): Any? {
        return (receiver as LiveRecorder).videoEncoder
    }

    /**
     * The field is lateinit: null throws NullPointerException, any other type ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as LiveRecorder).videoEncoder = value as VideoEncoder
    }

}
