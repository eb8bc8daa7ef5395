package listeners

import android.view.View
import android.widget.ListView
import app.binding.LoyaltyCardBannerBinding
import app.storeview.LocationPickerView

/**
 * Focus changes of a search box. Kind 1, the location picker's: while the box has focus its results
 * show (if there are any) in place of the confirm button.
 */
class FocusListener(
    private val view: LocationPickerView,
    private val search: LoyaltyCardBannerBinding,
    private val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            1 -> {
                view.showList(hasFocus && (search.psOne as ListView).adapter?.isEmpty == false)
                search.psNine.visibility = if (hasFocus) View.GONE else View.VISIBLE
            }
        }
    }
}
