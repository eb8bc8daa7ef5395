/*
 * Animates the sold-out card's height by 62 dp, up or down, as a two-stage Runnable. Kind 0 only
 * re-posts itself as kind 1 on the hosting activity's UI thread and does nothing when no activity
 * is found. Any other kind starts the animator there.
 */
package app.ui.click

import extensions.dpToPx
import android.animation.ValueAnimator

import app.util.ViewUtils

import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutCardAnimator(
    val view: SoldOutStateModuleView,
    val shrink: Boolean,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Re-post on the UI thread of the hosting activity
            0 -> ViewUtils.findActivity(view.context)?.runOnUiThread(SoldOutCardAnimator(view, shrink, 1))
            else -> {
                view.binding.clSoldOutFavView.requestLayout()
                val extraHeight = 62.dpToPx()
                val start = view.binding.soldOutCard.height
                // A card 300 px tall that is shrinking animates from 300 down by 62 dp converted
                // to pixels.
                val end = if (shrink) start - extraHeight else start + extraHeight
                val animator = ValueAnimator.ofInt(start, end)
                // ClickListener receives every animated value, and CardAnimatorListener reveals
                // the favourite view when growing starts.
                animator.addUpdateListener(ClickListener(1, view))
                animator.addListener(CardAnimatorListener(view, shrink))
                animator.startDelay = if (shrink) 250L else 100L
                animator.duration = 250L
                animator.start()
            }
        }
    }
}
