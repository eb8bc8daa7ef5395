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

    /** True when the time lies before the end of tomorrow (local time). */
    @JvmStatic
    fun isWithinNextDay(value: String?): Boolean = dayOffset(value)?.let { it <= 1L } == true

    /** Time of day in the user's 12/24-hour setting, empty when the value can't be read. */
    @JvmStatic
    fun formatTime(context: Context, value: String?): String =
        parseDate(value)?.let { DateFormat.getTimeFormat(context).format(it) } ?: ""

    /** The start of an order's collect time: its time of day, empty when unknown. */
    @JvmStatic
    fun formatCollectTime(context: Context, value: String?): String = formatTime(context, value)

    /** Date and time, as "Mon 3 Mar 18:00"; empty when the value can't be read. */
    @JvmStatic
    fun formatDateTime(context: Context, value: String?): String {
        val date = parseDate(value) ?: return ""
        return formatDate(date, false).toString() + " " + DateFormat.getTimeFormat(context).format(date)
    }

    /** Time of day ("HH:mm") of the value in [zoneId] (a store's zone); empty when either is unknown. */
    @JvmStatic
    fun formatTimeInZone(value: String?, zoneId: String?): String {
        val instant = parseInstant(value) ?: return ""
        val zone = zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: return ""
        return java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(instant.atZone(zone))
    }

    /** Time of day ("HH:mm") of the value in the device's zone; empty when it can't be read. */
    @JvmStatic
    fun formatTimeOfDay(value: String?): String = formatTimeInZone(value, ZoneId.systemDefault().id)

    /** "EEE d MMM" (with the year when withYear) in the default locale; empty for a null date. */
    @JvmStatic
    fun formatDate(date: Date?, withYear: Boolean): CharSequence {
        if (date == null) return ""
        val pattern = if (withYear) "EEE d MMM yyyy" else "EEE d MMM"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * The pickup window as shown on item cards: "Today 18:00 - 18:30" (tomorrow, or the date, for
     * other days), or the closed label when the item is not sold today or has no window. [short]
     * leaves the day out.
     */
    @JvmStatic
    fun pickupTimeRemaining(context: Context, interval: PickupInterval, state: ItemState, short: Boolean): String {
        val start = interval.intervalStart
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val time = formatTime(context, start) + " - " + formatTime(context, interval.intervalEnd)
        if (short) return time
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDate(parseDate(start), false).toString()
        }
        return "$day $time"
    }

    /** The time in epoch milliseconds, or 0 when [value] is not a date. */
    @JvmStatic
    fun parseTime(value: String?): Long = parseInstant(value)?.toEpochMilli() ?: 0L

    private fun parseInstant(value: String?): Instant? {
        if (value.isNullOrBlank()) return null
        return try {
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
        return ChronoUnit.DAYS.between(
            Instant.now().atZone(zone).toLocalDate(),
            instant.atZone(zone).toLocalDate()
        )
    }
}
