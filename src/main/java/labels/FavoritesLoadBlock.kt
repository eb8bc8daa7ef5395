package labels

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import helpers.ItemViewHelper

/** Labels of an item's action button. */
object FavoritesLoadBlock {
    /** "Reserve" while the item can be bought, otherwise the sold-out label. */
    @JvmStatic
    fun formatButtonText(context: Context, item: Item, isDetail: Boolean): String =
        if (ItemViewHelper.isAvailable(item)) {
            context.getString(R.string.item_view_button_reserve)
        } else {
            context.getString(R.string.store_item_label_window_closed)
        }
}
