package itemview

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

fun clear(imageView: ImageView) = ImageLoader.clear(imageView)

fun load(url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)

fun loadLogo(url: String?, imageView: ImageView) = ImageLoader.load(url, imageView)

fun isNullOrBlankText(text: String?): Boolean = text.isNullOrBlank()

fun isAvailable(item: Item): Boolean = ImageLoader.isAvailable(item)

fun getItemName(context: Context, item: Item): String = item.information.name ?: item.displayName ?: ""

/** How many are left, or why none can be bought. */
fun getStockText(context: Context, item: Item, spoken: Boolean): String =
    ImageLoader.availabilityText(context, item, spoken)

/** Colour resource of the stock text: dark on the yellow chip, grey once unavailable. */
fun getStockTextColor(item: Item, isDetail: Boolean): Int =
    if (isAvailable(item)) R.color.primary_30 else R.color.neutral_60

/** Yellow chip while some are left, grey once unavailable. */
fun getStockBackground(context: Context, item: Item, isDetail: Boolean): Drawable? =
    ContextCompat.getDrawable(
        context,
        if (isAvailable(item)) R.drawable.item_view_status_yellow else R.drawable.item_view_status_gray,
    )
