/*
 * Base class for the recording and streaming events. It adds optional capture fields, which appear
 * as attributes only once they are set.
 */
package com.valrebex.live.service.analytics

abstract class LiveEvent constructor(name: String) : Event(name) {

    var videoCodec: String? = null
    var audioCodec: String? = null
    var camera: String? = null
    var orientation: String? = null
    var resolution: String? = null
}
