/*
 * Reads API time strings as Instant, Date or ZonedDateTime and turns them into day checks and
 * display text. Most methods go through parseInstant or getDateTimeFromString, which return null
 * for empty or unreadable input, so callers get false, "" or 0 instead of an exception;
 * isCompleted parses directly. Day checks compare calendar dates in the device time zone, and most
 * output follows the device locale.
 */
package common

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/** Parsing and formatting of the ISO-8601 pickup and sales times the API sends. */
object PickupTimeFormatter {

    @JvmStatic
    fun parseDate(value: String?): Date? = parseInstant(value)?.let { Date.from(it) }

    /** True when the value is empty or not a readable time. */
    @JvmStatic
    fun isBlank(value: String?): Boolean = parseInstant(value) == null

    @JvmStatic
    fun isInFuture(value: String?): Boolean = parseInstant(value)?.isAfter(Instant.now()) == true

    @JvmStatic
    fun isToday(value: String?): Boolean = dayOffset(value) == 0L

    @JvmStatic
    fun isTomorrow(value: String?): Boolean = dayOffset(value) == 1L

    /**
     * A past time gives a negative offset, which also passes.
     */
    @JvmStatic
    fun isWithinNextDay(value: String?): Boolean = dayOffset(value)?.let { it <= 1L } == true

    /**
     * getTimeFormat follows the device's 12/24-hour setting; unreadable values give an empty
     * string.
     */
    @JvmStatic
    fun formatTime(context: Context, value: String?): String =
        parseDate(value)?.let { DateFormat.getTimeFormat(context).format(it) } ?: ""

    @JvmStatic
    fun formatCollectTime(context: Context, value: String?): String = formatTime(context, value)

    /** Date and time, as "Mon 3 Mar 18:00"; empty when the value can't be read. */
    @JvmStatic
    fun formatDateTime(context: Context, value: String?): String {
        val date = parseDate(value) ?: return ""
        return formatDate(date, false).toString() + " " + DateFormat.getTimeFormat(context).format(date)
    }

    @JvmStatic
    fun formatTimeInZone(value: String?, zoneId: String?): String {
        val instant = parseInstant(value) ?: return ""
        // An unknown zone id makes ZoneId.of throw; runCatching turns that, like a null id, into
        // an empty string.
        val zone = zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: return ""
        // Uses 24-hour HH:mm in the given zone, whatever the device setting.
        return java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(instant.atZone(zone))
    }

    @JvmStatic
    fun formatTimeOfDay(value: String?): String = formatTimeInZone(value, ZoneId.systemDefault().id)

    @JvmStatic
    fun formatDate(date: Date?, withYear: Boolean): CharSequence {
        if (date == null) return ""
        val pattern = if (withYear) "EEE d MMM yyyy" else "EEE d MMM"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun formatDate(context: Context, value: String?): String = formatDate(parseDate(value), false).toString()

    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval): String =
        formatTime(context, interval.intervalStart) + " - " + formatTime(context, interval.intervalEnd)

    /**
     * Item-card pickup window, e.g. "Today 18:00 - 18:30", or the closed label; [short] leaves the day out.
     */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval, state: ItemState, short: Boolean): String {
        val start = interval.intervalStart
        // The closed label is used when the item is inactive today or either end of the window is
        // missing.
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val time = formatPickupInterval(context, interval)
        // The short form is just "18:00 - 18:30", with no day.
        if (short) return time
        // Today and tomorrow use resource labels; other days use formatDate's weekday, day and
        // month.
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDate(context, start)
        }
        return "$day $time"
    }

    /**
     * Localized medium date and short time in the string's own offset; unreadable input gives
     * null, not "".
     */
    @JvmStatic
    fun formatDateTime(value: String?): String? = getDateTimeFromString(value)
        ?.format(java.time.format.DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.getDefault()))

    /**
     * True once date plus expectedDays is now or past; an unparsable date throws
     * DateTimeParseException.
     */
    @JvmStatic
    fun isCompleted(expectedDays: Int, date: String): Boolean =
        !ZonedDateTime.parse(date).plusDays(expectedDays.toLong()).isAfter(ZonedDateTime.now())

    @JvmStatic
    fun getDateTimeFromString(value: String?): ZonedDateTime? =
        if (value.isNullOrBlank()) null else runCatching { ZonedDateTime.parse(value) }.getOrNull()

    /** Days from now until [date] (fractional when [fractional]); 0 when unknown or past. */
    @JvmStatic
    fun getDaysAndhoursBetweenTwoDates(date: ZonedDateTime?, fractional: Boolean): Double {
        val hours = getHoursUntil(date)
        // toHours truncates, so 30 hours 50 minutes counts as 30: fractional gives 1.25, otherwise
        // 1.0.
        return if (fractional) hours / 24.0 else Math.floor(hours / 24.0)
    }

    /**
     * Whole hours until date, clamped to 0 for past dates; null also gives 0.
     */
    @JvmStatic
    fun getHoursUntil(date: ZonedDateTime?): Long =
        date?.let { java.time.Duration.between(ZonedDateTime.now(), it).toHours().coerceAtLeast(0) } ?: 0

    /**
     * Epoch milliseconds; 0 also stands for unreadable input.
     */
    @JvmStatic
    fun parseTime(value: String?): Long = parseInstant(value)?.toEpochMilli() ?: 0L

    private fun parseInstant(value: String?): Instant? {
        if (value.isNullOrBlank()) return null
        return try {
            // First tries an ISO date-time with an offset, such as ...T18:00+01:00, then falls
            // back to Instant.parse; a value neither accepts, such as one with no offset, gives
            // null.
            OffsetDateTime.parse(value).toInstant()
        } catch (e: Exception) {
            try {
                Instant.parse(value)
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun dayOffset(value: String?): Long? {
        val instant = parseInstant(value) ?: return null
        val zone = ZoneId.systemDefault()
        // Counts calendar days in the device zone, not 24-hour spans: 23:50 today to 00:10
        // tomorrow is 1, while 00:10 to 23:50 on the same day is 0.
        return ChronoUnit.DAYS.between(
            Instant.now().atZone(zone).toLocalDate(),
            instant.atZone(zone).toLocalDate()
        )
    }
}
