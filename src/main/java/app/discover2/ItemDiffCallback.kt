/*
 * DiffUtil callback comparing two lists of FavoriteClickEvent for DiscoverStoreAdapter. Identity
 * depends on the kind of entry: placeholders by equality, Items by item id. Content equality is
 * delegated to each entry's displayedParametersAreEqual.
 */
package app.discover2

import androidx.recyclerview.widget.DiffUtil
import app.discover.items.EmptyFavoriteItem
import app.discover.items.FavoriteClickEvent
import com.app.tgtg.model.remote.item.response.Item

class ItemDiffCallback(
    private val oldList: ArrayList<FavoriteClickEvent>,
    private val newList: ArrayList<FavoriteClickEvent>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * A placeholder is never the same entry as an Item, so a switch between the empty state and
     * real items is treated as removals plus insertions.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        when {
            (newList[newItemPosition] is EmptyFavoriteItem && oldList[oldItemPosition] is EmptyFavoriteItem) -> {
                newList[newItemPosition] == oldList[oldItemPosition]
            }
            (newList[newItemPosition] is Item && oldList[oldItemPosition] is Item) -> {
                (newList[newItemPosition] as Item).information.itemId == (oldList[oldItemPosition] as Item).information.itemId
            }
            else -> {
                false
            }
        }

    /**
     * Called by DiffUtil only for pairs that areItemsTheSame accepted.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
}
