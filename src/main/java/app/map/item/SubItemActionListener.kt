package app.map.item

import com.app.tgtg.model.remote.item.response.Item

/** Told which store card under the Browse map was tapped, with that store's items. */
interface SubItemActionListener {
    fun onStoreSelected(items: List<Item>)
}
