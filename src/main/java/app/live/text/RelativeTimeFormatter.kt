/*
 * Formats time amounts as clock strings and elapsed spans as coarse relative phrases. Companion
 * functions render an amount in UTC as HH:mm:ss, or as mm:ss when it is under one hour. Instance
 * methods compute elapsed milliseconds, pick the largest unit from years down to minutes, and pass
 * the count to TimeStrings.
 */
package app.live.text

import android.text.format.DateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RelativeTimeFormatter(private val dateStringsProvider: TimeStrings) {

	companion object TimeFormatter {

		private val dayMillis = TimeUnit.DAYS.toMillis(1)
		private val hourMillis = TimeUnit.HOURS.toMillis(1)
		private val minuteMillis = TimeUnit.MINUTES.toMillis(1)
		/**
		 * Month and year lengths come from the current calendar's maximum day counts when the
		 * companion is initialised, for example 31 days in a 31-day month or 366 in a leap year.
		 */
		private val monthMillis = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) * dayMillis
		private val yearMillis = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) * dayMillis

		fun formatTime(time: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): String {
			val pattern = pickPattern(time, timeUnit)
			return formatWithPattern(time, timeUnit, pattern)
		}

		fun formatWithPattern(time: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, format: String = "HH:mm:ss"): String {
			val calendar: Calendar = Calendar.getInstance()
			calendar.timeInMillis = timeUnit.toMillis(time)
			// UTC stops the device offset from shifting the amount, so 90000 ms formats as 01:30.
			calendar.timeZone = TimeZone.getTimeZone("UTC")
			return DateFormat.format(format, calendar).toString()
		}

		fun pickPattern(time: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): String =
				if (timeUnit.toHours(time) > 0) "HH:mm:ss" else "mm:ss"
	}

	fun formatSince(fromMs: Long): String = formatBetween(fromMs)

	@JvmOverloads
	fun formatBetween(fromMs: Long, toMs: Long = System.currentTimeMillis()): String =
			when (val elapsed = elapsedBetween(fromMs, toMs)) {
				0L -> dateStringsProvider.formatNow()
				else -> when {
					elapsed >= yearMillis -> dateStringsProvider.formatYears((elapsed / yearMillis).toInt())
					elapsed >= monthMillis -> dateStringsProvider.formatMonths((elapsed / monthMillis).toInt())
					elapsed >= dayMillis -> dateStringsProvider.formatDays(TimeUnit.MILLISECONDS.toDays(elapsed).toInt())
					elapsed >= hourMillis -> dateStringsProvider.formatHours(TimeUnit.MILLISECONDS.toHours(elapsed).toInt())
					// Example: 150000 ms elapsed is under an hour, so toMinutes gives 2.
					elapsed >= minuteMillis -> dateStringsProvider.formatMinutes(TimeUnit.MILLISECONDS.toMinutes(elapsed).toInt())
					else -> dateStringsProvider.formatNow()
				}
			}

	private fun elapsedBetween(fromMs: Long, toMs: Long): Long =
			if (fromMs == 0L || fromMs >= toMs) 0L else toMs - fromMs

}
