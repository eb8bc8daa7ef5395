package app.checkout2

import android.view.View
import android.widget.PopupWindow
import functions.ValueConsumer

class PopupDismissListener(
    private val owner: ConfirmPopupBuilder,
    private val popupWindow: PopupWindow,
    private val mode: Int
) : ValueConsumer {

    /**
     * The popup is dismissed after either branch, even when that callback is null.
     */
    override fun accept(v: Any?) {
        v as View
        // Mode 0 runs the positive action, any other mode the negative one
        if (mode == 0) {
            owner.onPositiveClick?.invoke()
        } else {
            owner.onNegativeClick?.invoke()
        }
        popupWindow.dismiss()
    }
}
