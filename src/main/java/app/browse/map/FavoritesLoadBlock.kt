package app.browse.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultipleStoreItemListMapBinding
import com.app.tgtg.model.remote.item.response.Item

/** A store card's holder: a tap hands the store's items to the adapter's listener. */
class FavoritesLoadBlock(private val adapter: StoreItemAdapter, val binding: MultipleStoreItemListMapBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    var item: List<Item>? = null

    override fun onClick(v: View?) {
        item?.let { adapter.listener.onStoreSelected(it) }
    }
}
