package app.checkout2

import android.app.Activity

/** The kinds of popup a screen shows through [showDialog]. */
sealed class DialogType {
    /**
     * [okText] closes the popup; [cancelText] runs [negativeAction] and closes it.
     */
    class ConfirmationDialog(
        val title: String,
        val message: String,
        val okText: String,
        val cancelText: String,
        val negativeAction: () -> Any?,
    ) : DialogType()
}

/** [adjustFont] is ignored: the popup keeps its layout's text sizes. */
fun Activity.showDialog(type: DialogType, adjustFont: Boolean = false) {
    when (type) {
        is DialogType.ConfirmationDialog -> {
            val popup = ConfirmPopupBuilder(this)
            popup.title = type.title
            popup.description = type.message
            popup.positiveText = type.okText
            popup.negativeText = type.cancelText
            popup.onNegativeClick = { type.negativeAction() }
            popup.show()
        }
    }
}
