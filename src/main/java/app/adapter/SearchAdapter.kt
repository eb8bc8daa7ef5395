/*
 * Joins three sections in one RecyclerView: suggestions from the ordered items set, results
 * appended page by page, then a hosted footer adapter's rows. Positions below items.size are
 * suggestions and positions up to footerStart are results. The rest go to the footer with the
 * offset removed, and the footer's change notices come back with it added. Result rows built from
 * an Item route heart taps to changeFavorite.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseListItem
import androidx.recyclerview.widget.RecyclerView
import app.browse2.BrowseItem
import app.list.ListItem
import com.app.tgtg.model.remote.item.response.Item
import listeners.FavoritesForSaleListener

/**
 * Suggestion rows first, then result rows in page order, then the footer adapter's rows.
 */
class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The suggestion rows; a suggestion added twice is shown once. */
    val items: MutableSet<ListItem> = linkedSetOf()

    private val results = mutableListOf<BaseListItem>()

    private var footer: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var footerType: Int = 0
    /**
     * Shifts the footer's positions by footerStart as read when each notice arrives. With 2
     * suggestions and 5 results, a footer insert at 0 is announced at 7.
     */
    private val footerObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(footerStart() + positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(footerStart() + positionStart, itemCount)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(footerStart() + positionStart, itemCount)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyItemMoved(footerStart() + fromPosition, footerStart() + toPosition)
    }

    var listener: FavoritesForSaleListener? = null

    /** Saves a tapped heart: asks the server for the opposite of the state the row shows. */
    var changeFavorite: (Item) -> Unit = {}

    val adapterItems: List<Any>
        get() = items.toList() + results

    /** Appends the rows of [footerAdapter] after the results, under view type [viewType]. */
    fun setItems(viewType: Int, footerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // The old footer is unregistered first, so its changes no longer reach this list.
        footer?.unregisterAdapterDataObserver(footerObserver)
        footer = footerAdapter
        footerType = viewType
        footerAdapter.registerAdapterDataObserver(footerObserver)
        notifyDataSetChanged()
    }

    /** Appends one page of results; items become browse rows, list rows are kept as they are. */
    fun submit(page: List<*>) {
        // Entries of any other type are dropped.
        page.forEach { entry ->
            when (entry) {
                is Item -> results.add(BrowseItem(entry) { clicked -> onFavoriteClicked(clicked) })
                is BaseListItem -> results.add(entry)
            }
        }
        notifyDataSetChanged()
    }

    fun reset() {
        items.clear()
        results.clear()
        notifyDataSetChanged()
    }

    private fun onFavoriteClicked(item: Item) = changeFavorite(item)

    /**
     * Redraws the result rows whose favourite state differs from [favorites]; the listener hears
     * whether one of them has something for sale.
     */
    fun showFavorites(favorites: Set<String>) {
        // Each browse row whose favourite flag disagrees with whether its item id is in favorites
        // is replaced by a flipped copy. Id "a" in the set with favorite false becomes true.
        val changed = results.indices.mapNotNull { index ->
            val item = (results[index] as? BrowseItem)?.item?.takeIf { (it.information.itemId in favorites) != it.favorite }
            item?.also { results[index] = BrowseItem(it.copy(favorite = !it.favorite)) { clicked -> onFavoriteClicked(clicked) } }
        }
        // The listener hears only when something changed: true if any changed item has
        // itemsAvailable above zero.
        if (changed.isNotEmpty()) listener?.onFavoritesForSaleChanged(changed.any { it.itemsAvailable > 0 })
    }

    private fun footerStart(): Int = items.size + results.size

    override fun getItemCount(): Int = footerStart() + (footer?.itemCount ?: 0)

    /**
     * Every footer row reports footerType, and suggestions report -2.
     */
    override fun getItemViewType(position: Int): Int = when (val row = rowAt(position)) {
        null -> footerType
        is BaseListItem -> row.getType()
        else -> SUGGESTION_TYPE
    }

    override fun getItemId(position: Int): Long = when (val row = rowAt(position)) {
        // Footer ids count down from -1, so the footer's third row gets -3.
        null -> FOOTER_ID - (position - footerStart())
        is BrowseItem -> (row.item?.information?.itemId ?: position.toString()).hashCode().toLong()
        is ListItem -> row.title.hashCode().toLong() shl 32
        else -> position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer is checked first, so a result row using footerType would be given a footer
        // holder.
        if (viewType == footerType && footer != null) return footer!!.onCreateViewHolder(parent, viewType)
        if (viewType == SUGGESTION_TYPE) {
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            return object : RecyclerView.ViewHolder(text) {}
        }
        // The holder comes from the first result with that type. With none, first throws
        // NoSuchElementException.
        val row = results.first { it.getType() == viewType }
        return row.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rowAt(position)) {
            // The footer binds at its own position, which is position minus footerStart.
            null -> footer?.onBindViewHolder(holder, position - footerStart())
            is BaseListItem -> row.bindViewHolder(holder, emptyList())
            is ListItem -> (holder.itemView as TextView).text = row.title
        }
    }

    private fun rowAt(position: Int): Any? = when {
        // elementAt walks the linked set, so a suggestion lookup takes time in proportion to its
        // position.
        position < items.size -> items.elementAt(position)
        position < footerStart() -> results[position - items.size]
        else -> null
    }

    companion object {
        private const val SUGGESTION_TYPE = -2
        private const val FOOTER_ID = -1L
    }
}
