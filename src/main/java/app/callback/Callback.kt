package app.callback

import android.view.View
import android.widget.PopupWindow

/** A popup's click; [kind] 20: the close button dismisses [target], the popup. */
class Callback(private val kind: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            20 -> (target as PopupWindow).dismiss()
            else -> throw IllegalArgumentException("No popup action of kind $kind")
        }
    }
}
