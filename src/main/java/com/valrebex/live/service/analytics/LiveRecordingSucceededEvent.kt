/*
 * Successful end of a recording. It adds a required result string to the finished-recording
 * fields.
 */
package com.valrebex.live.service.analytics

class LiveRecordingSucceededEvent(
    val result: String,
) : LiveRecordingFinishedEvent(AnalyticsConstants.LIVE_RECORDING_SUCCEEDED)
