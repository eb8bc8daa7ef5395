/*
 * Binds a RecyclerView over a list of ItemWrapper entries, in which null entries serve as the
 * loading row. Rows are built in onCreateViewHolder by view type, and binding goes through
 * bindHolder, which passes the entry at the position to the holder's bind. The list is shared with
 * BaseAdapter. Both the init observer and the currentItems getter strip null entries from that
 * list in place rather than from a copy.
 */
package app.discover.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

import app.binding.BaseSimpleBinding
import app.binding.ItemBinding

import gd.BaseAdapter
import gd.BaseViewHolder2
import item.ItemWrapper
import gd.LoadingViewHolder

class ItemListAdapter(
    private val changedCallback: ItemChangedCallback,
    val items: ArrayList<ItemWrapper?>
) :
    BaseAdapter(changedCallback, items) {
    /** The rows without the loading row, which a change of the whole list drops anyway. */
    val currentItems get() = items.apply { removeAll { it == null } }

    init {
        // A full change means a page arrived or the list was reset: the loading row goes.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // onChanged fires only for whole-list notifications such as notifyDataSetChanged,
                // not for range or single-item notifications, so a loading row stays through
                // those.
                items.removeAll { it == null }
            }
        })
    }

    /**
     * items[position] may be null. It is passed on as is, and ItemViewHolder.bind ignores a null
     * entry.
     */
    override fun bindHolder(viewHolder: BaseViewHolder2, position: Int) = viewHolder.bind(items[position])

    /**
     * The cast assumes each holder made by onCreateViewHolder derives from BaseViewHolder2. Any
     * other holder would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder as BaseViewHolder2, position)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeItem -> ItemViewHolder(
                ItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_view,
                    null,
                    false
                ), changedCallback
            )
            // Any view type other than typeItem or 0 throws, so the adapter must never report
            // another type.
            0 -> LoadingViewHolder(
                BaseSimpleBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            )
            else -> throw IllegalStateException("view not set")
        }
    }
}
