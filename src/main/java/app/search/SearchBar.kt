/*
 * A single-line edit field for search whose submit step hides the soft keyboard, drops focus and
 * passes the typed text to an optional callback.
 */
package app.search

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/** A search field: the keyboard's search/done action submits the typed query to [onSubmit]. */
class SearchBar(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var onSubmit: ((String) -> Unit)? = null

    /**
     * The keyboard is hidden and focus cleared before the callback runs; null text reaches it as
     * an empty string.
     */
    fun submit() {
        hideKeyboard()
        clearFocus()
        onSubmit?.invoke(text?.toString().orEmpty())
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}
