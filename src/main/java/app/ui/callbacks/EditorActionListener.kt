/*
 * Handles the keyboard Done action for two screens, chosen by type. Type 0 shows progress and
 * submits the typed code through the email code activity's view model. Any other type notifies and
 * collapses a search filter view. The view and parent arguments are cast per type, so passing the
 * wrong pair throws ClassCastException on the first editor action.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

import app.browse.filter.SearchFilterView
import app.binding.BrowseSearchFilterItemBinding

/**
 * Type 0 expects EmailCodeAccessActivity with a TextInputEditText; any other type expects a
 * SearchFilterView with its BrowseSearchFilterItemBinding.
 */
class EditorActionListener(val type: Int, val view: View, val parent: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val activity = parent as EmailCodeAccessActivity
                val field = view as TextInputEditText

                // Actions other than Done fall through to false and are left to the editor's
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.binding!!.progressBar.visibility = (View.VISIBLE)

                    activity.viewModel().submit(field.text.toString())
                    // Only this branch consumes the action.
                    return true
                }
            }
            else -> {
                val binding = parent as BrowseSearchFilterItemBinding
                val access = view as SearchFilterView

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.searchText.text.toString()
                    // The view passes itself as the argument to its own update callback before
                    // being collapsed.
                    access.onUpdate(access)
                    access.expanded = false
                }
            }
        }
        // The filter branch also returns false even after handling Done, so the editor's default
        // Done handling still runs.
        return false
    }
}
