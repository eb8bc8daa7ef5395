/*
 * Collects a dialog's texts, optional view and button actions in fields; show() then builds and
 * shows a new AlertDialog from their current values. The setters resolve string resources right
 * away through the activity, so they need a valid id. The host must be non-null at construction,
 * or requireNotNull throws.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

/** Simple dialogs: title, text or a content view, and up to two buttons. */
class DialogBuilder(host: Activity?) {
    // Null only once the calling fragment is detached.
    private val activity: Activity = requireNotNull(host) { "A dialog needs an activity" }

    private var title: CharSequence? = null
    private var contentView: View? = null
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null

    var content: CharSequence? = null

    /** Lets views in the dialog take focus and the keyboard. */
    var allowFocus: Boolean = false

    /** Runs while the dialog is already being dismissed. */
    var positiveBtnAction: ((DialogInterface) -> Unit)? = null
    var negativeBtnAction: ((DialogInterface) -> Unit)? = null

    fun setTitle(resId: Int) {
        title = activity.getString(resId)
    }

    fun setDescription(resId: Int) {
        content = activity.getString(resId)
    }

    fun setContentView(view: View) {
        contentView = view
    }

    fun setPositiveButton(resId: Int) {
        positiveText = activity.getString(resId)
    }

    fun setNegativeButton(resId: Int) {
        negativeText = activity.getString(resId)
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(content)
        contentView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            builder.setView(view)
        }
        // Each button is added only if its text was set. The action is read at click time, so an
        // action assigned after show() still runs.
        positiveText?.let { text -> builder.setPositiveButton(text) { dialog, _ -> positiveBtnAction?.invoke(dialog) } }
        negativeText?.let { text -> builder.setNegativeButton(text) { dialog, _ -> negativeBtnAction?.invoke(dialog) } }
        val dialog = builder.create()
        dialog.show()
        // Done after show(), once the window exists; a null window skips it.
        if (allowFocus) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        return dialog
    }
}
