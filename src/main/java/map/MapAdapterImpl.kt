package map

import app.callbacks.LocationPickerCallback
import app.storeview.LocationPickerView

/**
 * Stands in for the location picker's Play services map, which cannot draw here (it needs the
 * Play services app): camera moves end at once, and the markers are the known store locations
 * inside the view's bounds.
 */
class MapAdapterImpl(private val view: LocationPickerView) {
    /** Runs [action] once the camera stops moving: at once, as this map does not animate. */
    fun doAfterAnimation(action: () -> Any) {
        action()
    }

    /** Places the known store locations again for the current bounds. */
    fun refreshMarkers() {
        view.viewFragment.markerLocations?.let { LocationPickerCallback(view.viewFragment, 1)(it) }
    }
}
