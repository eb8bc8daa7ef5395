/*
 * Holds one row's binding and the item last bound to it, and acts as the row's click listener: a
 * click opens that item through WebPageDialog with the adapter's activity and storeId.
 */
package zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStoreViewBinding
import navigation.WebPageDialog
import com.app.tgtg.model.remote.item.response.Item

class StoreItemViewHolder(
    private val adapter: StoreItemAdapter,
    val binding: ItemStoreViewBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    var item: Item? = null

    /**
     * Does nothing when no item has been bound yet.
     */
    override fun onClick(view: View) {
        item?.run {
            WebPageDialog.openItem(
                adapter.activity,
                information.itemId, null, "MAP", storeId = adapter.storeId,
            )
        }
    }
}
