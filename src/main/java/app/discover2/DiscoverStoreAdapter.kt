/*
 * Adapter for a grid of favorite store items. updateItems replaces the list through a DiffUtil
 * diff and fills an empty list with two placeholder items. Each position maps to a store or
 * empty-favorite layout. onCreateViewHolder wraps a matching BaseItemView in a
 * DiscoverItemViewHolder that calls back into this adapter's listeners. When binding a
 * StoreItemView, onBindViewHolder flags the cells of the final row of three.
 */
package app.discover2

import extensions.dpToPx
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.discover.items.EmptyFavoriteItem
import app.discover.items.FavoriteClickEvent
import app.storeview.StoreItemView
import functions.ValueConsumer as ItemConsumer
import com.app.tgtg.R

class DiscoverStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list leaves the items untouched, but displayType and fillerType are still replaced.
     */
    fun updateItems(displayType: String, fillerType: String, items: List<FavoriteClickEvent>?) {
        this.displayType = displayType
        this.fillerType = fillerType
        items?.let { storeItems ->
            val listForUpdate = ArrayList(storeItems)
            if (listForUpdate.isEmpty()) {
                // An empty list becomes two placeholders, one built with true and one with false,
                // so the grid never shows zero cells.
                listForUpdate.add(EmptyFavoriteItem(true))
                listForUpdate.add(EmptyFavoriteItem(false))
            }
            // The diff must be computed before the clear below, because ItemDiffCallback reads
            // this.items as its old list.
            val categoryDiffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                ItemDiffCallback(
                    this.items, listForUpdate
                )
            )
            this.items.clear()
            this.items.addAll(listForUpdate)
            categoryDiffResult.dispatchUpdatesTo(this)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    private val items = ArrayList<FavoriteClickEvent>()

    var rowListener: ItemConsumer? = null
    var storeListener: ItemConsumer? = null
    /**
     * lateinit: reading it before the first updateItems call throws.
     */
    lateinit var displayType: String
    lateinit var fillerType: String
    var roundedSoldTodayTest: Boolean? = null

    private fun isLastItem(position: Int): Boolean {
        return when (position) {
            items.size - 1 -> true
            else -> false
        }
    }

    /**
     * True for any of the last three positions.
     */
    private fun isLastItemFirstColumn(position: Int): Boolean {
        return when (position) {
            items.size - 1 -> true
            items.size - 2 -> true
            items.size - 3 -> true
            else -> false
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is EmptyFavoriteItem -> R.layout.discover_empty_favorite_view
            else -> R.layout.discover_store_view
        }
    }

    /**
     * Every bind writes each value it sets, because holders are reused across positions.
     */
    override fun onBindViewHolder(holderOrig: RecyclerView.ViewHolder, position: Int) {
        val holder = holderOrig as DiscoverItemViewHolder
        holder.discoverItemView.roundedSoldTodayTest = roundedSoldTodayTest
        val itemView = holder.discoverItemView
        itemView.item = items[position]
        if (itemView is StoreItemView) {
            (itemView.binding.newLabel as TextView).visibility = View.VISIBLE
            (itemView.binding.soldLabel as TextView).visibility = View.VISIBLE
            (itemView.binding.container as LinearLayout).minimumHeight = 84.dpToPx()
            // The flag marks the cells of the final row of three. With 9 items, positions 6 to 8
            // are flagged. With 8 items, positions 6 and 7 are flagged, position 6 through
            // isLastItem(position + 1). With 7 items, only position 6 is flagged.
            itemView.setItemWidth(
                when {
                    items.size % 3 == 0 -> {isLastItemFirstColumn(position)}
                    items.size % 3 == 2 -> {isLastItem(position) || isLastItem(position + 1)}
                    else -> {isLastItem(position)}
                }
            )
        }

    }

    /**
     * Store and unknown types get a LongClickListener, and the empty-favorite type gets an
     * AnalyticsEvent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val discoverItemView: BaseItemView = when (viewType) {
            R.layout.discover_store_view -> {
                LongClickListener(parent.context)
            }
            R.layout.discover_empty_favorite_view -> { AnalyticsEvent(parent.context) }
            R.layout.store_view_item_view -> StoreItemView(parent.context)
            else -> LongClickListener(parent.context)
        }
        return DiscoverItemViewHolder(
            this, discoverItemView
        )
    }
}
