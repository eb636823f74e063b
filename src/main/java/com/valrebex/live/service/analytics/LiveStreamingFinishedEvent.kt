/*
 * Adds end-of-stream results to the streaming events. slowConnectionRatio is non-null, so it is
 * always emitted, as "0.0" by default.
 */
package com.valrebex.live.service.analytics

abstract class LiveStreamingFinishedEvent constructor(name: String) : LiveStreamingEvent(name) {

    var videoUrl: String? = null
    var duration: String? = null
    var bitrateMax: Int? = null
    var bitrateMin: Int? = null
    var bitrateAvg: Int? = null
    var slowConnectionRatio: Float = 0.0f
}
