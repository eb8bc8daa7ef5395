package app.browse.filter

import tracking.EventTrackingManager
import android.content.Context
import android.content.res.Resources
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.x2_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.map.item.BaseItemView
import app.ui.callbacks.EditorActionListener
import callbacks.Callback
import com.adyen.checkout.blik.a_2
import com.app.tgtg.R
import extensions.ViewExtensions
import filters.FilterPreferences
import javax.inject.Inject
import units.DisplayUnits
import viewutils.ViewLookup

/**
 * onUpdate receives this view; searchFilter supplies the term shown on creation and on each
 * expand.
 */
class SearchFilterView(
    context: Context,
    val onUpdate: (SearchFilterView) -> Unit,
    val searchFilter: FilterPreferences
) : BaseItemView(context, null, 0, 2) {

    /**
     * Set in init; reading it earlier throws.
     */
    private lateinit var binding: b_2

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.browse_search_filter_item, this, false)
        addView(v)
        // Every child view is required; a missing one fails with its resource name
        val clearSearchButton = ViewLookup.findChild(v, R.id.clearSearchButton) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.clearSearchButton))
        val closeIcon = ViewLookup.findChild(v, R.id.closeIcon) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.closeIcon))
        val content = ViewLookup.findChild(v, R.id.content) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.content))
        val root = v as ConstraintLayout
        val searchTextView = ViewLookup.findChild(v, R.id.searchText) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.searchText))
        val startIcon = ViewLookup.findChild(v, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.startIcon))
        val whiteBg = ViewLookup.findChild(v, R.id.whiteBg) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.whiteBg))
        // Focus is cleared before the stored term is filled in, and the clear button shows only
        // while that term is non-empty.
        b_2(root, clearSearchButton, closeIcon, content, root, searchTextView, startIcon, whiteBg, 1).also {
            // Assigned first, because searchText and the listeners below read binding.
            binding = it
            ViewExtensions.setOnClick(binding.c as ConstraintLayout, Callback(24, binding))
            (binding.g as EditText).clearFocus()
            (binding.g as EditText).setOnFocusChangeListener(a_2(2, this))
            (binding.g as EditText).setText(searchFilter.searchTerm)
            (binding.c as ConstraintLayout).visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE

            (binding.g as EditText).setOnEditorActionListener(EditorActionListener(1, this, binding))
            (binding.g as EditText).addTextChangedListener(x2_2(2, binding))
        }
    }

    /**
     * Every assignment restyles the view, even when the value is unchanged.
     */
    var expanded = false
        set(value) {
            field = value
            // Expanding reloads the stored term, discarding unsaved typing, and sets the width to
            // the whole display width minus dpToPx(60), e.g. 1080 - 180 = 900 px. The display
            // width comes from the system, not from the parent. Collapsing hides the extras and
            // sets the width to dpToPx(48), but does not hide the keyboard.
            if (value) {
                (binding.e as ConstraintLayout).visibility = View.VISIBLE
                (binding.d as ImageButton).visibility = View.VISIBLE
                (binding.g as EditText).setText(searchFilter.searchTerm)
                (binding.f as ConstraintLayout).layoutParams =
                    LinearLayout.LayoutParams(
                        Resources.getSystem().displayMetrics.widthPixels - DisplayUnits.dpToPx(60),
                        (binding.f as ConstraintLayout).layoutParams.height
                    )

                (binding.g as EditText).isFocusableInTouchMode = true
                (binding.g as EditText).isFocusable = true

                (binding.g as EditText).requestFocus()
                // Without an input service the field still gets focus; only the keyboard stays
                // closed.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.run {
                    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                    this.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            } else {
                (binding.e as ConstraintLayout).visibility = View.GONE
                (binding.d as ImageButton).visibility = View.GONE
                (binding.f as ConstraintLayout).layoutParams =
                    LinearLayout.LayoutParams(
                        DisplayUnits.dpToPx(48),
                        (binding.f as ConstraintLayout).layoutParams.height
                    )
            }
        }

    /**
     * Reads the field as it is now, which can differ from searchFilter.searchTerm.
     */
    val searchText: String
        get() = (binding.g as EditText).text.toString()

    /**
     * Lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var eventTrackingManager: EventTrackingManager
}
