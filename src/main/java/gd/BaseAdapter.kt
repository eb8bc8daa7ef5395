/*
 * RecyclerView adapter base that keeps one list of wrappers, maps each to a view type and leaves
 * binding to subclasses. The add, remove and loading helpers change the list and send the matching
 * range notifications.
 */
package gd

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.discover.item.ItemChangedCallback
import item.ItemExtraType
import item.ItemWrapper

/**
 * Paged list of item rows and marker rows. A null entry is the loading row (view type 0); the
 * others take their view type from the wrapper's ItemExtraType.
 */
abstract class BaseAdapter(
    private val callback: ItemChangedCallback?,
    items: ArrayList<ItemWrapper?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the passed list itself when one is given, so the caller and the adapter share the same
     * ArrayList.
     */
    private val rows: ArrayList<ItemWrapper?> = items ?: ArrayList()

    val typeItem = 1
    val typeExtra1 = 2
    val typeExtra2 = 3
    val typeExtra3 = 4
    val typeExtra4 = 5

    abstract fun bindHolder(viewHolder: BaseViewHolder2, position: Int)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]?.type) {
        null -> 0
        ItemExtraType.BASE_ITEM -> typeItem
        ItemExtraType.ITEM_EXTRA_1 -> typeExtra1
        ItemExtraType.ITEM_EXTRA_2 -> typeExtra2
        ItemExtraType.ITEM_EXTRA_3 -> typeExtra3
        ItemExtraType.ITEM_EXTRA_4 -> typeExtra4
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder2)?.onRecycle()
    }

    fun addItem(item: ItemWrapper?) {
        rows.add(item)
        notifyItemInserted(rows.size - 1)
    }

    fun addItems(items: List<*>) {
        val start = rows.size
        items.forEach { rows.add(it as ItemWrapper?) }
        notifyItemRangeInserted(start, items.size)
    }

    fun clearItems() {
        rows.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored rather than throwing.
        if (position !in rows.indices) return
        rows.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Appends the loading row unless the list ends with it; posted to the main thread.
     */
    fun showLoading() {
        // Off the main thread, the call reposts itself to the main looper, so the list is only
        // changed on that thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showLoading() }
            return
        }
        // Prevents a second loading row when the method is called twice in a row.
        if (rows.isNotEmpty() && rows.last() == null) return
        addItem(null)
    }

    fun removeLoadingItem() {
        // Searches from the end, since the loading row is appended last; only one null is removed
        // per call.
        val position = rows.lastIndexOf(null)
        if (position >= 0) removeItem(position)
    }
}
