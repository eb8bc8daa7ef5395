package callbacks

import android.view.View
import app.binding.BrowseSearchFilterItemBinding

/** Click actions chosen by [kind]; 24: the Browse search field's clear button empties the field. */
class Callback(val kind: Int, val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            24 -> (target as BrowseSearchFilterItemBinding).searchText.setText("")
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
