/*
 * Listens to the sold-out card's height animation; its only effect is revealing the favourite view
 * when a growing animation starts.
 */
package app.ui.click

import android.animation.Animator
import android.view.View

import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class CardAnimatorListener(
    val view: SoldOutStateModuleView,
    val shrink: Boolean,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // A shrinking animation leaves the view's visibility untouched, both here and at the end.
        if (!shrink) {
            view.binding.clSoldOutFavView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
