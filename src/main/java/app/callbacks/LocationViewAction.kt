package app.callbacks

import app.storeview.LocationPickerView

/** Actions of the location picker's search box: 3 searches the typed text, 4 clears it, 5 confirms the location. */
class LocationViewAction(private val view: LocationPickerView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            3 -> view.search(p.toString())
            4 -> view.clearSearch()
            5 -> view.confirm()
        }
    }
}
