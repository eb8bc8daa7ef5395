/*
 * For kind 1 only, sets the sold-out card's height to each animated value; any other kind ignores
 * updates.
 */
package app.ui.click

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/** Kind 1: gives the sold-out card of [view] the animated height. */
class ClickListener(private val kind: Int, private val view: SoldOutStateModuleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind != 1) return
        val card = view.binding.soldOutCard
        // The animator must produce Int values, or the cast fails.
        card.layoutParams = card.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
