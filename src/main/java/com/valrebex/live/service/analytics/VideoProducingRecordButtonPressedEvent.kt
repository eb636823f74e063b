/*
 * Defines an event type that passes a fixed name to Event and carries no fields.
 */
package com.valrebex.live.service.analytics

class VideoProducingRecordButtonPressedEvent : Event("Video_Producing_Record_Button_Pressed")
