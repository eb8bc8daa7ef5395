/*
 * Inflates the search layout into itself and looks up the search box, the filter button and the
 * cancel button. The caller sets every listener. Focusing or tapping the box starts a search, and
 * the keyboard's search or done action delivers the query and closes the keyboard. setSearchMode
 * shows the cancel button while searching. On leaving search it drops focus and clears the box
 * unless asked to keep the query.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** The search box with its filter button and, while searching, a cancel button. */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val searchBox: EditText
    private val filterButton: ImageView
    private val cancelButton: TextView

    init {
        // Inflated into this view, so the findViewById calls below search the inflated children.
        View.inflate(context, R.layout.search_and_filter_view, this)
        searchBox = findViewById(R.id.searchBox)
        filterButton = findViewById(R.id.filterButton)
        cancelButton = findViewById(R.id.cancelSearch)
    }

    val filterBox: View
        get() = filterButton

    fun showCancel(searching: Boolean, keepQuery: Boolean) = setSearchMode(searching, keepQuery)

    fun setFilterActive(active: Boolean) {
        filterButton.isActivated = active
    }

    fun setOnSearchListener(listener: () -> Unit) {
        // Both gaining focus and a click call the listener, so a first tap that also focuses the
        // box can call it twice.
        searchBox.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) listener() }
        searchBox.setOnClickListener { listener() }
    }

    fun setOnFilterListener(listener: () -> Unit) {
        filterButton.setOnClickListener { listener() }
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelButton.setOnClickListener { listener() }
    }

    fun setOnQueryListener(listener: (String) -> Unit) {
        searchBox.setOnEditorActionListener { _, actionId, _ ->
            val query = searchBox.text.toString()
            // The query is read before handleEditorAction clears focus; the listener runs only
            // when the action was handled, and that result tells the editor the action was
            // consumed.
            handleEditorAction(this, actionId).also { handled -> if (handled) listener(query) }
        }
    }

    companion object {
        /** The keyboard's search or done action ends typing: the box loses focus and the keyboard closes. */
        @JvmStatic
        fun handleEditorAction(view: SearchAndFilterView, actionId: Int): Boolean {
            // Any other action, such as next, returns false and keeps the editor's default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
            // The lookup may give null, and then only the focus is cleared.
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.searchBox.windowToken, 0)
            view.searchBox.clearFocus()
            return true
        }
    }

    fun setSearchMode(searching: Boolean, keepQuery: Boolean) {
        cancelButton.visibility = if (searching) View.VISIBLE else View.GONE
        if (!searching) {
            // Example: setSearchMode(false, true) hides cancel and drops focus but leaves the
            // typed query in the box.
            if (!keepQuery) searchBox.text.clear()
            searchBox.clearFocus()
        }
    }
}
