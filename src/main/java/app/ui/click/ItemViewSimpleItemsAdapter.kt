package app.ui.click

import com.app.tgtg.model.remote.item.response.Item
import itemmodules.StoreAdapter

/** The item screen's nearby offers; [experimentEnabled] is the experiment flag the item screen reads for them. */
class ItemViewSimpleItemsAdapter(
    items: List<Item>,
    val experimentEnabled: Boolean,
    onItemClick: (Item) -> Unit,
) : StoreAdapter(items, onItemClick)
