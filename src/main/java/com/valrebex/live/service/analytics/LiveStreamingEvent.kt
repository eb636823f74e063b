/*
 * Base fields for streaming events: optional flags and protocol, plus a destination counter for
 * each platform.
 */
package com.valrebex.live.service.analytics

abstract class LiveStreamingEvent constructor(name: String) : LiveEvent(name) {

    var isSimulcast: Boolean? = null
    var isNew: Boolean? = null
    var protocol: String? = null
    /**
     * The counters start at 0 and are non-null, so they always appear in the attributes, as "0"
     * when never set; for example, simulcastDestinationsYoutube becomes the key
     * simulcast_destinations_youtube.
     */
    var simulcastDestinationsVimeo = 0
    var simulcastDestinationsYoutube = 0
    var failedSimulcastDestinationsYoutube = 0
    var simulcastDestinationsFacebook = 0
    var failedSimulcastDestinationsFacebook = 0
    var simulcastDestinationsRtmp = 0
}
