package app.orderview

import android.animation.Animator

import callbacks.ValueConsumer
import ui.ViewUtils

/**
 * Runs when a fade-out ends. It swaps in the resource newData, then fades back to full opacity.
 * Type 0 sets the title text, 1 the icon, and any other value the background.
 */
class AnimationEndConsumer(private val view: OrderStatusView, private val newData: Int, private val cmdResourceType: Int) : ValueConsumer<Animator> {
    override fun accept(obj: Animator?) {
        when (cmdResourceType) {
            0 -> {
                view.binding.statusTitle.text = view.context.getString(newData)
                view.binding.statusTitle.animate().alpha(1.0f)
            }
            1 -> {
                view.binding.statusIcon.setImageDrawable(ViewUtils.getDrawable(view.context, newData))
                view.binding.statusIcon.animate().alpha(1.0f)
            }
            else -> {
                view.binding.statusBackground.background = ViewUtils.getDrawable(view.context, newData)
                view.binding.statusBackground.animate().alpha(1.0f)
            }
        }
    }
}
