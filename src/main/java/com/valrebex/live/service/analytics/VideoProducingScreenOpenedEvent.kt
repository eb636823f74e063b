/*
 * Defines an event type that passes a fixed name to Event and carries no fields.
 */
package com.valrebex.live.service.analytics

class VideoProducingScreenOpenedEvent : Event("Video_Producing_Screen_Opened")
