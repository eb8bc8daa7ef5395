/*
 * Dismisses an alert dialog on click, whatever the action code. Only code 1 does more: it also
 * records through AppSettings2 that the prompt was dismissed.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.db.orders.AppSettings2

class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.dismiss()
                // This is the only branch that persists anything, and it does so after the dialog
                // has closed.
                AppSettings2.setPromptDismissed(true)
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
