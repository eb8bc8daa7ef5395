package util

import common.PickupTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

/** Time left until a server date, for countdown texts. */
object DateUtils {
    fun parseDate(value: String?): Date? = PickupTimeFormatter.parseDate(value)

    /** Whole days from now until [date] (0 when unknown); [notNegative] turns a past date into 0. */
    fun daysUntil(date: Date?, notNegative: Boolean): Long {
        val days = TimeUnit.MILLISECONDS.toDays(millisUntil(date))
        return if (notNegative) days.coerceAtLeast(0) else days
    }

    /** Whole hours from now until [date] (0 when past or unknown). */
    fun hoursUntil(date: Date?): Long = TimeUnit.MILLISECONDS.toHours(millisUntil(date)).coerceAtLeast(0)

    private fun millisUntil(date: Date?): Long = if (date == null) 0 else date.time - System.currentTimeMillis()
}
