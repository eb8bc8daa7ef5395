/*
 * Groups an Item with its ItemBinding and the ItemChangedCallback tied to it.
 */
package app.discover.item

import app.binding.ItemBinding
import com.app.tgtg.model.remote.item.response.Item

class FavoriteItemHolder(
    val item: Item,
    val itemBinding: ItemBinding,
    val itemChangedCallback: ItemChangedCallback
)
