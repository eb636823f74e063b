/*
 * Slow-connection notice that extends Event directly, so it carries no capture or streaming
 * fields.
 */
package com.valrebex.live.service.analytics

class LiveStreamingSlowConnectionEvent : Event(AnalyticsConstants.LIVE_STREAMING_SLOW_CONNECTION)
