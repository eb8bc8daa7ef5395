/*
 * Holder for discover store items that routes taps to the owning DiscoverStoreAdapter's listeners.
 * A favorite tap sends the bound item to storeListener. A tap on the view itself first checks
 * connectivity and then passes the view to rowListener.
 */
package app.discover2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.rating.ImageLoader
import app.storeview.StoreItemView
import com.app.tgtg.R

class DiscoverItemViewHolder(
    private val adapter: DiscoverStoreAdapter, val discoverItemView: BaseItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    init {
        discoverItemView.run {
            setOnClickListener(this@DiscoverItemViewHolder)
            // Reads discoverItemView.item at tap time, so it always sends the currently bound
            // item.
            favoriteOnClickLister = { adapter.storeListener?.accept(discoverItemView.item) }
        }
    }

    override fun onClick(v: View) {
        val itemView = discoverItemView
        val context = itemView.context
        if (!ImageLoader.isConnected(context)) {
            Toast.makeText(
                itemView.context,
                itemView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Without a rowListener, taps do nothing.
        val rowListener = adapter.rowListener ?: return
        // Only these view types are forwarded, so taps on the empty-favorite placeholder view are
        // ignored.
        if (itemView is LongClickListener || itemView is StoreItemView) {
            rowListener.accept(itemView)
        }
    }

    companion object {
        const val TYPE = 0
    }
}
