/*
 * Runs one of two animations on the order overview's binding. Kind 0 shrinks the content container
 * by the collapsible section's height, keeping 8 dp. Any other kind fades in the reveal view.
 * Heights are read when run is called, so they must already be measured by then.
 */
package app.orderview

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import extensions.dpToPx

@Suppress("unused")
class ViewRevealRunnable(owner: OrderOverviewView, private val kind: Int) : Runnable {
    @Suppress("DuplicatedCode")
    private val owner = owner
    override fun run() {
        val view = owner.binding.contentContainer
        when(kind) {
            0 -> {
                // Example: a 500 px container with a 200 px collapsible section, where 8 dp is 24
                // px at density 3, animates from 500 px to 324 px.
                val clipAnimation = ValueAnimator.ofInt(
                        view.height,
                        view.height - owner.binding.collapsibleSection.height + 8.dpToPx()
                )
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                clipAnimation.addUpdateListener {
                    layoutParams.height = it.animatedValue as Int
                    // Assigning layoutParams again on each frame makes the view lay out with the
                    // new height.
                    owner.binding.contentContainer.layoutParams = layoutParams
                }

                clipAnimation.duration = 300
                clipAnimation.start()
            }
            else -> {
                val view = owner.binding.revealView
                view.alpha = 0f
                view.visibility = View.VISIBLE

                // There is no start call; a ViewPropertyAnimator starts on its own on the next
                // frame.
                view.animate()
                        .alpha(1f)
                        .setDuration(600)
            }
        }
    }


}
