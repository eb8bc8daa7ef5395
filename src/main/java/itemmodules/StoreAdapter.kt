/*
 * Lists nearby stores as plain TextView rows, one per item, each padded by 16 dp and showing the
 * name from ImageLoader.storeName. Tapping a row passes its item to onItemClick when a click
 * handler was given.
 */
package itemmodules

import extensions.dpToPx
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rating.ImageLoader
import com.app.tgtg.model.remote.item.response.Item

/** Nearby stores of the item screen, one row per item showing its store name. */
open class StoreAdapter(val items: List<Item>, private val onItemClick: ((Item) -> Unit)? = null) :
    RecyclerView.Adapter<StoreAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        val padding = 16.dpToPx()
        textView.setPadding(padding, padding, padding, padding)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = ImageLoader.storeName(holder.textView.context, item)
        // The listener is set on every bind because recycled holders are reused for other
        // positions.
        holder.textView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
