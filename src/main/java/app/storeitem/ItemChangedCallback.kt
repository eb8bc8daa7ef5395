package app.storeitem

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

/** What a store card row reports back to its screen. */
interface ItemChangedCallback : app.discover.item.ItemChangedCallback {
    fun openStore(item: Item, context: Context)
}
