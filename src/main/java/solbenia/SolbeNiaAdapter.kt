/*
 * Holds the hidden-store rows for a RecyclerView and binds each one to a SolbeNiaListItem,
 * applying one shared mode to every row on bind.
 */
package solbenia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.ValueConsumer
import com.app.tgtg.model.remote.item.response.Item

class SolbeNiaAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items: ArrayList<Item> = ArrayList()
  var deleteConsumer: ValueConsumer<Any?>? = null
  var showConsumer: ValueConsumer<Any?>? = null
  /**
   * Changing mode does nothing visible until the adapter is notified and the rows rebind.
   */
  var mode: Int = 0

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is SolbeNiaViewHolder) {
      val listItem = holder.itemView as SolbeNiaListItem
      listItem.setItem(items[position])
      listItem.setMode(mode)
    }
  }

  /**
   * Both consumers must be set before the first row is created, or the !! throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    SolbeNiaViewHolder(SolbeNiaListItem(parent.context, showConsumer!!, deleteConsumer!!))
}
