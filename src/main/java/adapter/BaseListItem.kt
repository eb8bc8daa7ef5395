package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One row of a list made of mixed item kinds: its layout, its view type and how it binds its holder. */
abstract class BaseListItem {
    abstract fun getLayoutRes(): Int

    abstract fun getType(): Int

    abstract fun createViewHolder(v: View): RecyclerView.ViewHolder

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false))

    /** Base binding: tags the row view with the item it shows. */
    open fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        viewHolder.itemView.tag = this
    }
}
