/*
 * Collapsible search field for the browse filter list. When collapsed it is 48 dp wide with its
 * content and close icon hidden. When expanded it spans the screen width minus 60 dp, shows its
 * content and close icon, takes focus and forces the keyboard open. Focusing the text expands it,
 * and the text is seeded from the shared FilterPreferences search term both at construction and on
 * every expansion. A clear button is visible only while the field holds text.
 */
package app.browse.filter

import extensions.dpToPx
import tracking.EventTrackingManager
import android.content.Context
import android.content.res.Resources
import app.binding.BrowseSearchFilterItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.item.BaseItemView
import app.ui.callbacks.EditorActionListener
import callbacks.Callback
import com.app.tgtg.R
import extensions.ViewExtensions
import filters.FilterPreferences
import javax.inject.Inject
import androidx.viewbinding.ViewBindings.findChildViewById

/**
 * The expanded initializer does not run its setter, so the starting layout comes from the XML
 * until expanded is first assigned.
 */
class SearchFilterView(
    context: Context,
    val onUpdate: (SearchFilterView) -> Unit,
    val searchFilter: FilterPreferences
) : BaseItemView(context, null, 0, 2) {

    /**
     * Assigned first inside the also block, because the searchText read a few steps later goes
     * through it.
     */
    private lateinit var binding: BrowseSearchFilterItemBinding

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.browse_search_filter_item, this, false)
        addView(v)
        // Every child view is required; a missing one fails with its resource name
        val clearSearchButton = findChildViewById(v, R.id.clearSearchButton) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.clearSearchButton))
        val closeIcon = findChildViewById(v, R.id.closeIcon) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.closeIcon))
        val content = findChildViewById(v, R.id.content) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.content))
        val root = v as ConstraintLayout
        val searchTextView = findChildViewById(v, R.id.searchText) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.searchText))
        val startIcon = findChildViewById(v, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.startIcon))
        val whiteBg = findChildViewById(v, R.id.whiteBg) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.whiteBg))
        BrowseSearchFilterItemBinding(root, clearSearchButton, closeIcon, content, root, searchTextView, startIcon, whiteBg).also {
            binding = it
            // Clicks on the clear button go to a Callback built from this binding.
            ViewExtensions.setOnClick(binding.clearSearchButton, Callback(24, binding))
            // Drops focus so the field does not start focused, and the listener below expands the
            // view only on a later focus gain.
            binding.searchText.clearFocus()
            // Only a collapsed view expands, so refocusing an expanded one does not rerun the
            // setter and reset the text.
            binding.searchText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && !expanded) expanded = true }
            binding.searchText.setText(searchFilter.searchTerm)
            // Set once here from the seeded text, and afterwards the watcher below keeps it in
            // step; for example, typing "a" shows it and deleting that text hides it.
            binding.clearSearchButton.visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE

            // Editor actions from the keyboard are handled by an EditorActionListener that is
            // given this view and the binding.
            binding.searchText.setOnEditorActionListener(EditorActionListener(1, this, binding))
            binding.searchText.doAfterTextChanged { binding.clearSearchButton.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        }
    }

    var expanded = false
        set(value) {
            field = value
            if (value) {
                binding.content.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.VISIBLE
                // Every expansion overwrites any unsaved text with the stored search term.
                binding.searchText.setText(searchFilter.searchTerm)
                // The width is the screen width in pixels minus 60 dp in pixels; for example, on a
                // 1080 px screen where 60 dp is 180 px, it comes to 900 px. The height keeps its
                // current value.
                binding.searchContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        Resources.getSystem().displayMetrics.widthPixels - 60.dpToPx(),
                        binding.searchContainer.layoutParams.height
                    )

                // The field is made focusable before focus is requested, since requestFocus fails
                // on a view that cannot take focus.
                binding.searchText.isFocusableInTouchMode = true
                binding.searchText.isFocusable = true

                binding.searchText.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.run {
                    // Forces the soft keyboard open, and the step is skipped when no input service
                    // is returned.
                    this.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            } else {
                binding.content.visibility = View.GONE
                binding.closeIcon.visibility = View.GONE
                // Collapsing only shrinks the width to 48 dp and hides the views; the typed text
                // stays as it is.
                binding.searchContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        48.dpToPx(),
                        binding.searchContainer.layoutParams.height
                    )
            }
        }

    /**
     * Read live from the EditText, so it reflects unsaved typing rather than the stored search
     * term.
     */
    val searchText: String
        get() = binding.searchText.text.toString()

    /**
     * Filled by injection after construction, so it is not available inside init.
     */
    @Inject
    lateinit var eventTrackingManager: EventTrackingManager
}
