package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SoldOutStateBinding
import app.ui.click.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/**
 * Sold-out state of the item screen: when the next sale starts, an info button (its click goes to
 * [onItemClick]) and a prompt to make the item a favourite.
 */
class SoldOutStateModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {
    var onItemClick: ((Item) -> Unit)? = null
    val binding: SoldOutStateBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out_state, this, false)
        addView(view)
        binding = SoldOutStateBinding.bind(view)
    }

    /** The favourite button reports the shown item; it does nothing while no item is set. */
    fun setOnFavoriteClick(listener: (Item) -> Unit) {
        binding.favoriteButton.setOnClickListener { item?.let(listener) }
    }
}
