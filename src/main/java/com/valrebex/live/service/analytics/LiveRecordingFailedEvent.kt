/*
 * Failed recording. errorCode defaults to null and errorDomain may be null; either one is left out
 * of the attributes while it is null.
 */
package com.valrebex.live.service.analytics

class LiveRecordingFailedEvent(
    val errorDomain: String?,
    val errorCode: Int? = null
) : LiveRecordingFinishedEvent(AnalyticsConstants.LIVE_RECORDING_FAILED)
