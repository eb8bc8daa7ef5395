package item

import com.app.tgtg.model.remote.item.response.Item

/** A list row: the item (null for marker rows) and its row type. */
data class ItemWrapper(val item: Item?, val type: ItemExtraType)
