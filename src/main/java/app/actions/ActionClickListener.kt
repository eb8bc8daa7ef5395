package app.actions

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

/** A popup button; [kind] 17: "change email" in the code help popup closes it and goes back to the email screen. */
class ActionClickListener(private val popup: PopupWindow, private val kind: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            17 -> {
                popup.dismiss()
                (target as Activity).finish()
            }
            else -> throw IllegalArgumentException("No popup action of kind $kind")
        }
    }
}
