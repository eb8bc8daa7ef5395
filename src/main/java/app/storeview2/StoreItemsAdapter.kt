/*
 * Feeds item tiles into the two-row horizontal grid. It creates each holder around a new tile and
 * flags, through setItemWidth, the tiles that fall in the final column.
 */
package app.storeview2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreItemView
import events.FavoriteClickEvent

class StoreItemsAdapter(val data: List<*>, val storeId: String?, val screenName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = StoreItemView(parent.context)
        return ItemViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        holder.discoverItemView.item = data[position] as FavoriteClickEvent

        // Tiles fill the columns two at a time. An even count puts the last two positions in the
        // final column, and an odd count puts only the last one there. For example, 6 items flag
        // positions 4 and 5, while 5 items flag only 4.
        if(data.size % 2 == 0) {
            holder.discoverItemView.setItemWidth(position == data.size - 1 || position == data.size - 2)
        } else {
            holder.discoverItemView.setItemWidth(position == data.size - 1)
        }
    }

    override fun getItemCount() = data.size
}
