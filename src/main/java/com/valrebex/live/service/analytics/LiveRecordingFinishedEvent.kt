/*
 * Shared fields for finished recordings. All of them are nullable, so callers must set each one
 * after construction, or it is left out.
 */
package com.valrebex.live.service.analytics

abstract class LiveRecordingFinishedEvent constructor(name: String) : LiveEvent(name) {

    var duration: String? = null
    var size: String? = null
    var bitrateMax: Int? = null
    var bitrateMin: Int? = null
    var bitrateAvg: Int? = null
}
