/*
 * Shows a row of order names above a block of eleven score buttons. setup replaces the items and
 * the callback and rebuilds the name row. Selecting an order marks its item, highlights its name
 * and shows that name in the rating question. Tapping score button n reports the selected item
 * with score n. With no item selected the tap does nothing.
 */
package com.app.tgtg.customview.nps_rating_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.RatingBindingImpl
import cc.RatingItem
import cc.RatingViewCallback
import com.app.tgtg.R

/**
 * Orders to rate and the 0 to 10 score buttons; in [RatingViewCallback.onItemClicked] the position is the score.
 */
class NpsRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var items: List<RatingItem> = emptyList()
    private var callback: RatingViewCallback? = null
    private val orders = LinearLayout(context).apply { orientation = HORIZONTAL }
    /**
     * Inflated without attaching; init adds its root below the order row.
     */
    private val rating = RatingBindingImpl(LayoutInflater.from(context).inflate(R.layout.rating, this, false))

    init {
        orientation = VERTICAL
        addView(orders)
        addView(rating.root)
        // The list order makes each button's index its score, from 0 to 10.
        listOf(
            rating.buttonRate0, rating.buttonRate1, rating.buttonRate2, rating.buttonRate3, rating.buttonRate4,
            rating.buttonRate5, rating.buttonRate6, rating.buttonRate7, rating.buttonRate8, rating.buttonRate9,
            rating.buttonRate10,
        ).forEachIndexed { score, button ->
            button.setOnClickListener { items.firstOrNull { it.selected }?.let { callback?.onItemClicked(it, score) } }
        }
    }

    fun setup(items: List<RatingItem>, index: Int, callback: RatingViewCallback) {
        this.items = items
        this.callback = callback
        orders.removeAllViews()
        items.forEachIndexed { position, item ->
            orders.addView(TextView(context).apply {
                text = item.name
                setOnClickListener { select(position, notify = true) }
            })
        }
        // An out-of-range index leaves the items' selected flags as they were passed in, and the
        // initial selection never notifies onPositionChanged.
        if (index in items.indices) select(index, notify = false)
    }

    private fun select(position: Int, notify: Boolean) {
        items.forEachIndexed { i, item ->
            item.selected = i == position
            // Child i is the name view added for item i in setup, so the indices stay aligned.
            orders.getChildAt(i).isSelected = item.selected
        }
        rating.ratingQuestionTv.text = items[position].name
        // Only a tap on a name notifies the callback.
        if (notify) callback?.onPositionChanged(position)
    }
}
