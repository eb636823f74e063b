/*
 * Defines an event type with a fixed name that also carries tab and orientation strings.
 */
package com.valrebex.live.service.analytics

class VideoProducingTabSwitchedEvent(val tab: String, val orientation: String) : Event("Video_Producing_Tab_Switched")
