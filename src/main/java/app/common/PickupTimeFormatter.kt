package app.common

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Date texts of the order status timeline, from the ISO-8601 times the API sends. */
object PickupTimeFormatter {
    /** Medium date and short time in the default locale, or null when the value is missing or unreadable. */
    @JvmStatic
    fun formatDateTime(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return try {
            ZonedDateTime.parse(value)
                .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.getDefault()))
        } catch (e: Exception) {
            null
        }
    }

    /** True once expectedDays have passed since date (an ISO zoned date-time). */
    @JvmStatic
    fun isCompleted(expectedDays: Int, date: String): Boolean =
        !ZonedDateTime.parse(date).plusDays(expectedDays.toLong()).isAfter(ZonedDateTime.now())

    /** The ISO zoned date-time [value], or null when it is missing or unreadable. */
    @JvmStatic
    fun getDateTimeFromString(value: String?): ZonedDateTime? =
        if (value.isNullOrBlank()) null else runCatching { ZonedDateTime.parse(value) }.getOrNull()

    /** Days from now until [date] (fractional when [fractional]); 0 when unknown or past. */
    @JvmStatic
    fun getDaysAndhoursBetweenTwoDates(date: ZonedDateTime?, fractional: Boolean): Double {
        val hours = getHoursUntil(date)
        return if (fractional) hours / 24.0 else Math.floor(hours / 24.0)
    }

    /** Whole hours from now until [date]; 0 when unknown or past. */
    @JvmStatic
    fun getHoursUntil(date: ZonedDateTime?): Long =
        date?.let { java.time.Duration.between(ZonedDateTime.now(), it).toHours().coerceAtLeast(0) } ?: 0
}
