package pickuptime

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import common.PickupTimeFormatter
import java.util.Date

fun parseDate(value: String?): Date? = PickupTimeFormatter.parseDate(value)

fun isEmpty(value: String?): Boolean = PickupTimeFormatter.isBlank(value)

fun isToday(value: String): Boolean = PickupTimeFormatter.isToday(value)

fun isTomorrow(value: String): Boolean = PickupTimeFormatter.isTomorrow(value)

fun formatDate(date: Date?, withYear: Boolean): CharSequence = PickupTimeFormatter.formatDate(date, withYear)

/** Start and end time of day only, e.g. "18:00 - 18:30". */
fun formatTodayTime(context: Context, interval: PickupInterval): String =
    PickupTimeFormatter.formatTime(context, interval.intervalStart) + " - " +
        PickupTimeFormatter.formatTime(context, interval.intervalEnd)

fun formatPickupTime(context: Context, interval: PickupInterval, state: ItemState, short: Boolean): String =
    PickupTimeFormatter.pickupTimeRemaining(context, interval, state, short)
