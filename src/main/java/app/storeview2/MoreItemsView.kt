/*
 * Shows the store's other items as a horizontally paging grid in a recycler row. The constructor
 * inflates and binds the layout, then sets up the grid and snapping from the item list passed in.
 * bind sets the title and attaches a new StoreItemsAdapter over those same items, carrying storeId
 * and screenName through to the item tiles.
 */
package app.storeview2

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.StoreViewMoreItemBinding
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import androidx.viewbinding.ViewBindings.findChildViewById

class MoreItemsView(
    context: StoreViewActivity,
    val items: List<Item>,
    val storeId: String?,
    val screenName: String?
) : StoreView(context) {
    val binding: StoreViewMoreItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_more_item, this, false)
        addView(view)
        // Looks up every child of the layout and fails on the first one that is missing
        binding = run bindViews@{
            // Each id is recorded before its lookup, so the exception below names the first
            // missing child.
            var missingId = R.id.loaderView
            val loaderView = findChildViewById<TGTGLoadingView>(view, R.id.loaderView)
            if (loaderView != null) {
                val layout = view as RelativeLayout
                missingId = R.id.rvStoreList
                val rvStoreList = findChildViewById<RecyclerView>(view, R.id.rvStoreList)
                if (rvStoreList != null) {
                    missingId = R.id.title
                    val title = findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        return@bindViews StoreViewMoreItemBinding(layout, loaderView, layout, rvStoreList, title)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        (binding.rvStoreList as RecyclerView).layoutManager = GridLayoutManager(context, if(items.size > 1) 2 else items.size, RecyclerView.HORIZONTAL, false)
        // In a horizontal grid the span count is the number of rows: one item gives one row, and
        // two or more give two rows. The snap helper then settles each fling on a single page.
        PagerSnapHelper().attachToRecyclerView(binding.rvStoreList as RecyclerView)
    }

    override fun bind(storeInformation: StoreInformation) {
        store = storeInformation
        (binding.title as TextView).text = context.getText(R.string.store_view_more_from_this_store_title)

        // A fresh adapter replaces any earlier one on each bind.
        val adapter = StoreItemsAdapter(items, storeId, screenName)
        (binding.rvStoreList as RecyclerView).adapter = adapter
    }
}
