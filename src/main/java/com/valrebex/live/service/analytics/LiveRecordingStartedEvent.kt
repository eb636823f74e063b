/*
 * Recording-start event whose attributes are only the LiveEvent and Event fields set on it.
 */
package com.valrebex.live.service.analytics

class LiveRecordingStartedEvent : LiveEvent(AnalyticsConstants.LIVE_RECORDING_STARTED)
