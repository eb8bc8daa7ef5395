package app.discover.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

import app.binding.BaseSimpleBinding

import gd.BaseAdapter
import gd.ItemWrapper
import gd.LoadingViewHolder

/**
 * Adapter for discover item rows, with loading rows mixed in.
 */
class ItemListAdapter(
    private val changedCallback: ItemChangedCallback,
    private val items: ArrayList<ItemWrapper<Item>?>
) :
    BaseAdapter<Item>(changedCallback, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two handled here throws IllegalStateException.
        return when (viewType) {
            // Inflating with a null parent means the layout's own root layout_ attributes are not
            // applied.
            ITEM_VIEW_TYPE -> ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_view,
                    null,
                    false
                ), changedCallback
            )
            // View type 0 is the loading row.
            0 -> LoadingViewHolder(
                DataBindingUtil.inflate<BaseSimpleBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.recycler_item_loading,
                    null,
                    false
                )
            )
            else -> throw IllegalStateException("view not set")
        }
    }
}
