package gd

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.storeitem.ItemChangedCallback
import item.ItemWrapper

/** A list row holder built on its binding; rows without item data keep the default no-op bind. */
open class BaseViewHolder2(
    binding: ViewBinding,
    callback: ItemChangedCallback? = null,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(wrapper: ItemWrapper?) = Unit

    /** Binds a row that carries no item, such as the loading row. */
    open fun onBind() = Unit

    open fun onRecycle() = Unit
}
