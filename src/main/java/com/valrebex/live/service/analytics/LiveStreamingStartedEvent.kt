/*
 * Stream-start event made only of LiveStreamingEvent fields; it adds none of its own.
 */
package com.valrebex.live.service.analytics

class LiveStreamingStartedEvent : LiveStreamingEvent(AnalyticsConstants.LIVE_STREAMING_STARTED)
