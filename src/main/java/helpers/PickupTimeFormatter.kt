package helpers

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import common.PickupTimeFormatter as Times

/** Pickup day and time texts of the item screen, built on the ISO-8601 parsing in common.PickupTimeFormatter. */
object PickupTimeFormatter {
    @JvmStatic
    fun isToday(value: String?): Boolean = Times.isToday(value)

    @JvmStatic
    fun isTomorrow(value: String?): Boolean = Times.isTomorrow(value)

    /** Start and end time of day, e.g. "18:00 - 18:30". */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval): String =
        Times.formatTime(context, interval.intervalStart) + " - " + Times.formatTime(context, interval.intervalEnd)

    /** The store preview's pickup line: the same as [getPickupDescription]. */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, state: ItemState, timeOnly: Boolean): String =
        getPickupDescription(context, interval, state, timeOnly)

    @JvmStatic
    fun format(context: Context, interval: PickupInterval, state: ItemState, timeOnly: Boolean): String =
        getPickupDescription(context, interval, state, timeOnly)

    /** The Discover item card's pickup line: the same as [getPickupDescription]. */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval, state: ItemState, timeOnly: Boolean): String =
        getPickupDescription(context, interval, state, timeOnly)

    /** True when [value] (ISO-8601) is not in the future. */
    @JvmStatic
    fun isExpired(value: String?): Boolean = !Times.isInFuture(value)

    /** The day of [value] as "EEE d MMM". */
    @JvmStatic
    fun formatDate(context: Context, value: String): String = Times.formatDate(Times.parseDate(value), false).toString()

    /**
     * "Today 18:00 - 18:30" (tomorrow or a date for other days), or the closed label when the
     * item is not sold today or has no pickup time. [timeOnly] leaves the day out.
     */
    @JvmStatic
    fun getPickupDescription(context: Context, interval: PickupInterval, state: ItemState, timeOnly: Boolean): String {
        val start = interval.intervalStart
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val time = formatPickupInterval(context, interval)
        if (timeOnly) return time
        val day = when {
            isToday(start) -> context.getString(R.string.generic_collection_time_label_today)
            isTomorrow(start) -> context.getString(R.string.generic_collection_time_label_tomorrow)
            else -> formatDate(context, start)
        }
        return "$day $time"
    }
}
