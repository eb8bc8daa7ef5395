package app.ui

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

object UiUtils {
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The item's own name, or the store name when the item has none. */
    @JvmStatic
    fun itemDisplayName(context: Context?, item: Item): String? =
        item.information.name?.takeUnless { it.isBlank() } ?: item.displayName ?: item.store.storeName
}
