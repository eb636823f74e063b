/*
 * Builds time texts from string resources: each unit method picks a singular or plural unit name,
 * then fills one shared value-with-unit template through the StringResolver.
 */
package app.live.text

import app.config.ResourceIds
import app.display.StringResolver

internal class TimeStringsImpl(private val stringProvider: StringResolver) :
    TimeStrings {

    /**
     * Only exactly 1 takes the singular name, while 0, negatives and 2 or more take the plural.
     * For example, 1 gives the minute resource and 5 the minutes resource, and the template then
     * gets the number first and the unit second.
     */
    private fun formatUnit(value: Int, singleRes: Int, pluralRes: Int): String {
        val unit = if (value == 1) stringProvider.getString(singleRes)
        else stringProvider.getString(pluralRes)
        return stringProvider.format(ResourceIds.StringRes.value_with_unit, value, unit)
    }

    override fun formatYears(years: Int) =
        formatUnit(years, ResourceIds.StringRes.year, ResourceIds.StringRes.years)

    override fun formatMonths(months: Int) =
        formatUnit(months, ResourceIds.StringRes.month, ResourceIds.StringRes.months)

    override fun formatDays(days: Int) =
        formatUnit(days, ResourceIds.StringRes.day, ResourceIds.StringRes.days)

    override fun formatHours(hours: Int) =
        formatUnit(hours, ResourceIds.StringRes.hour, ResourceIds.StringRes.hours)

    override fun formatMinutes(minutes: Int) =
        formatUnit(minutes, ResourceIds.StringRes.minute, ResourceIds.StringRes.minutes)

    override fun formatSeconds(seconds: Int) =
        formatUnit(seconds, ResourceIds.StringRes.second, ResourceIds.StringRes.seconds)

    /**
     * Returns the resource text as is, with no number and no template.
     */
    override fun formatNow() = stringProvider.getString(ResourceIds.StringRes.now)
}
