/*
 * When an animation ends, puts newData into one part of the status view chosen by cmdResourceType,
 * then animates that part's alpha back to 1. Type 0 reads newData as a string resource for the
 * status text; type 1 and any other value read it as a drawable for the status image or the
 * background.
 */
package app.orderview

import drawables.DrawableLoader
import android.animation.Animator

import callback.ValueConsumer

class AnimationEndConsumer(private val view: OrderStatusView, private val newData: Int, private val cmdResourceType: Int) : ValueConsumer<Animator?> {
    override fun accept(obj: Animator?) {
        when (cmdResourceType) {
            0 -> {
                view.binding.tvStatus.text = view.context.getString(newData)
                view.binding.tvStatus.animate().alpha(1.0f)
            }
            1 -> {
                view.binding.imStatus.setImageDrawable(DrawableLoader.getDrawable(view.context, newData))
                view.binding.imStatus.animate().alpha(1.0f)
            }
            else -> {
                view.binding.orderStateBackground.background = DrawableLoader.getDrawable(view.context, newData)
                view.binding.orderStateBackground.animate().alpha(1.0f)
            }
        }
    }
}
