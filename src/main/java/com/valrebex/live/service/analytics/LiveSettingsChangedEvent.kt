/*
 * Reports a setting change. The value fields default to null, so only the values passed appear as
 * attributes; for example, valueBoolean true gives value_boolean=true.
 */
package com.valrebex.live.service.analytics

class LiveSettingsChangedEvent(
    val setting: String,
    val valueDouble: Double? = null,
    val valueString: String? = null,
    val valueBoolean: Boolean? = null
) : Event(AnalyticsConstants.LIVE_SETTING_CHANGED)
