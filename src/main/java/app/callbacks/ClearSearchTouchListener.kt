/*
 * Turns a finger release over the search field's right-hand drawable into a clear action. The
 * picker's search adapter is emptied, its results are cleared and the view fragment is told, in
 * that order, and the touch is consumed. Every other touch returns false, so the field keeps its
 * normal handling.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.binding.LoyaltyCardBannerBinding
import app.storeview.LocationPickerView

class ClearSearchTouchListener(
    private val binding: LoyaltyCardBannerBinding,
    private val fragment: LocationPickerView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        v?.performClick()
        // Index 2 is the right-hand drawable, used as the clear icon
        if (event.action == MotionEvent.ACTION_UP) {
            if ((binding.psTen as EditText).compoundDrawables[2] != null) {
                val searchField = binding.psTen as EditText
                // The icon's left edge is the field's right edge minus the drawable width. For
                // example, right 1000 and width 48 give 952, so a release at rawX 960 clears and
                // one at 900 falls through to false.
                val clearIconLeft = (searchField.right - searchField.compoundDrawables[2].bounds.width())
                if (event.rawX >= clearIconLeft) {
                    fragment.searchAdapter?.clear()
                    fragment.clearSearchResults()
                    fragment.viewFragment.onSearchCleared()
                    return true
                }
            }
        }
        return false
    }
}
