package app.util

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.util.Date

/** Dates of pickup windows, as the checkout shows them. */
object DateTimeUtils {
    @JvmStatic
    fun isToday(value: String?): Boolean = common.PickupTimeFormatter.isToday(value)

    @JvmStatic
    fun parseDate(value: String?): Date? = common.PickupTimeFormatter.parseDate(value)

    @JvmStatic
    fun formatDate(context: Context, value: String?): String =
        common.PickupTimeFormatter.formatDate(parseDate(value), false).toString()

    @JvmStatic
    fun formatTime(date: Date?, withSeconds: Boolean): CharSequence {
        if (date == null) return ""
        val pattern = if (withSeconds) "HH:mm:ss" else "HH:mm"
        return java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, state: ItemState, short: Boolean): String =
        common.PickupTimeFormatter.pickupTimeRemaining(context, interval, state, short)
}
