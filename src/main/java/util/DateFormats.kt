package util

import common.PickupTimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The date part (yyyy-MM-dd, UTC) of a backend timestamp; "" when it is missing or unreadable. */
fun String?.toBackendFormatDate(): String {
    val date = PickupTimeFormatter.parseDate(this) ?: return ""
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(date)
}
