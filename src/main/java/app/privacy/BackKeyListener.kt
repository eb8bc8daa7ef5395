/*
 * Key listener for the EvriLioDialog consent dialog. The back key runs acceptAndDismiss and
 * returns true, so the dialog's own back handling is skipped; every other key returns false and
 * keeps its default behaviour.
 */
package app.privacy

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    val fragment: EvriLioDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        with(fragment) {
            when (keyCode) {
                // The back key is consumed and handled by the dialog
                KeyEvent.KEYCODE_BACK -> {
                    acceptAndDismiss()
                    return true
                }
            }
        }
        return false
    }
}
