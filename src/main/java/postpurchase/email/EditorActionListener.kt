/*
 * Turns keyboard editor actions into form submissions on several screens, with targetType choosing
 * what binding is cast to and what runs. Types 0 to 3 treat an Enter key release or the Done
 * action as a submit and consume the event. Type 4 hands the action to SearchAndFilterView, and
 * any other type drives a SearchBar.
 */
package postpurchase.email

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.EmailPromptBinding
import app.binding.ItemStoreViewBinding
import app.payment.PaymentErrorBinding
import app.search.SearchBar
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.SearchAndFilterView

class EditorActionListener(private val targetType: Int, private val binding: Any) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (targetType) {
            0 -> {
                // An Enter key-down does nothing here, but true is still returned, so both key
                // events and every other action ID are consumed.
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    (binding as EmailPromptBinding).submitButton.performClick()
                }
                return true
            }
            1 -> {
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    (binding as EditDataActivity).saveChanges()
                }
                return true
            }
            2 -> {
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    (binding as ItemStoreViewBinding).actionButton.performClick()
                }
                return true
            }
            3 -> {
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    (binding as PaymentErrorBinding).actionButton.performClick()
                }
                return true
            }
            // The delegate's result is discarded, and execution falls through to return false.
            4 -> SearchAndFilterView.handleEditorAction(binding as SearchAndFilterView, actionId)
            else -> if (actionId == EditorInfo.IME_ACTION_DONE) {
                (binding as SearchBar).submit()
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                (binding as SearchBar).hideKeyboard()
                // binding was cast to SearchBar on the line above, so it is smart-cast here.
                binding.clearFocus()
            }
        }
        // Returning false lets the framework run its default handling for type 4 and the SearchBar
        // cases.
        return false
    }
}
