/*
 * Contract that turns a count of one time unit into display text, plus a fixed text for now.
 */
package app.live.text

interface TimeStrings {
    fun formatYears(years: Int): String
    fun formatMonths(months: Int): String
    fun formatDays(days: Int): String
    fun formatHours(hours: Int): String
    fun formatMinutes(minutes: Int): String
    fun formatSeconds(seconds: Int): String
    fun formatNow(): String
}
