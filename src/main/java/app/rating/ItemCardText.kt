package app.rating

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import common.PickupTimeFormatter
import pricing.PriceFormatter
import java.util.Date

// Texts and looks of an item card in the item lists (favourites).

fun String.isToday(): Boolean = PickupTimeFormatter.isToday(this)

fun String.isTomorrow(): Boolean = PickupTimeFormatter.isTomorrow(this)

/** A pickup within the next day has its time fixed; a later one only its date. */
fun String?.isPickConfirmed(): Boolean = this == null || PickupTimeFormatter.isWithinNextDay(this)

fun formatFullDate(date: Date?, withYear: Boolean): CharSequence = PickupTimeFormatter.formatDate(date, withYear)

/** The pickup's start and end time of day, e.g. "18:00 - 18:30". */
fun pickupTime(context: Context, interval: PickupInterval): String = PickupTimeFormatter.formatPickupInterval(context, interval)

fun coverContentDescription(context: Context, item: Item): String = ImageLoader.getItemTitle(context, item)

fun Item.isActiveItem(): Boolean = ImageLoader.isActive(this)

/** "Sold out", "Sales ended", "Not available today" or how many are left; [spoken] for screen readers. */
fun getActiveItemStatusText(context: Context, item: Item, spoken: Boolean): String =
    ImageLoader.availabilityText(context, item, spoken)

/** Yellow while items are left, grey once sold out or not sold today. */
fun getActiveItemStatusBackground(context: Context, item: Item, @Suppress("UNUSED_PARAMETER") large: Boolean): Drawable? =
    ContextCompat.getDrawable(
        context,
        when {
            item.isActiveItem() -> R.drawable.item_view_status_yellow
            item.itemState == ItemState.SOLD_OUT -> R.drawable.item_view_status_sold_out
            else -> R.drawable.item_view_status_gray
        }
    )

fun Item.isActiveTextColor(@Suppress("UNUSED_PARAMETER") large: Boolean): Int =
    if (isActiveItem()) R.color.neutral_80 else R.color.neutral_60

fun CharSequence?.isNullOrEmptyText(): Boolean = isNullOrBlank()

/** Readies the view for a new picture: the previous one is cleared. */
fun ImageView.load() = ImageLoader.clear(this)

fun loadLogoImage(url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)

fun Double.formatDistance(): String = PriceFormatter.formatDistance(this)
