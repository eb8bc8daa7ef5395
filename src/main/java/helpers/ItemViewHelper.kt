package helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.rating.ImageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import kotlin.math.roundToInt

/** Status chip, image and size helpers for the item screen. */
object ItemViewHelper {
    fun isAvailable(item: Item): Boolean = item.itemState == ItemState.AVAILABLE && item.itemsAvailable > 0

    /** "N left" while the item is available, otherwise the sold-out wording. */
    fun getStatusMessage(context: Context, item: Item, isDetail: Boolean): String =
        if (isAvailable(item)) {
            context.getString(R.string.item_view_status_items_left, item.itemsAvailable)
        } else {
            context.getString(R.string.store_item_label_window_closed)
        }

    fun getStatusBackground(context: Context, item: Item, isDetail: Boolean): Drawable? =
        ContextCompat.getDrawable(
            context,
            if (isAvailable(item)) R.drawable.item_view_status_white else R.drawable.item_view_status_sold_out,
        )

    /** The colour resource of the status text. */
    fun getStatusTextColor(item: Item, isDetail: Boolean): Int =
        if (isAvailable(item)) R.color.primary_40 else R.color.status_white

    fun loadImageByUrlToImageView(url: String?, imageView: ImageView) {
        ImageLoader.load(url, imageView)
    }

    fun loadLogoByUrlToImageView(url: String?, imageView: ImageView) {
        ImageLoader.load(url, imageView)
    }

    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun isEmptyText(text: String?): Boolean = text.isNullOrBlank()

    /** Keeps the view clear of the bottom system inset by setting its bottom margin to it. */
    fun applyBottomInset(view: View, bottomInset: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = bottomInset
        view.layoutParams = params
    }
}
