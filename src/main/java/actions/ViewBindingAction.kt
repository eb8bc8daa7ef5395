package actions

import android.view.View
import app.binding.LoyaltyCardBannerBinding
import app.storeview.LocationPickerView

/** Reacts to the text of a search box. Kind 2, the location picker's: the clear button shows only while there is text. */
class ViewBindingAction(
    private val view: LocationPickerView,
    private val kind: Int,
    private val search: LoyaltyCardBannerBinding
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        when (kind) {
            2 -> search.ivClose.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
