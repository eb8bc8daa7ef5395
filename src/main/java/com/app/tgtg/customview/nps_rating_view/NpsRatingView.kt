package com.app.tgtg.customview.nps_rating_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import cc.RatingItem
import cc.RatingViewCallback

/** A row of the orders to rate; tapping one selects it and reports it. */
class NpsRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var items: List<RatingItem> = emptyList()
    private var callback: RatingViewCallback? = null

    /** Shows [items] with the one at [index] selected. */
    fun setup(items: List<RatingItem>, index: Int, callback: RatingViewCallback) {
        this.items = items
        this.callback = callback
        removeAllViews()
        items.forEachIndexed { position, item ->
            addView(TextView(context).apply {
                text = item.name
                setOnClickListener { select(position) }
            })
        }
        if (index in items.indices) select(index, notify = false)
    }

    private fun select(position: Int, notify: Boolean = true) {
        items.forEachIndexed { i, item ->
            item.selected = i == position
            getChildAt(i).isSelected = item.selected
        }
        if (notify) {
            callback?.onItemClicked(items[position], position)
            callback?.onPositionChanged(position)
        }
    }
}
