package payment

import android.content.DialogInterface

/** Dialog button action that only closes the dialog; one shared [INSTANCE]. */
class DismissAction private constructor() : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = dialog.dismiss()

    companion object {
        @JvmField
        val INSTANCE = DismissAction()
    }
}
