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
}
