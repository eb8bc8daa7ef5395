package tasks

import app.orderview.OrderRatingView
import com.app.tgtg.R

/** Lights star [index] of the order card's rating (kind 3), posted one star after the other. */
internal class SetRatingStars(private val index: Int, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as OrderRatingView).starViews[index].setBackgroundResource(R.drawable.star_selected)
    }
}
