package app.storeitem

import app.binding.StoreItemBinding
import com.app.tgtg.model.remote.item.response.Item

/** What one bind of a store card works with. */
class StoreItemState(
    val item: Item?,
    val binding: StoreItemBinding,
    val callback: ItemChangedCallback,
    val compactFormat: Boolean,
)
