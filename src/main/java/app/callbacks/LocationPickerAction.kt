/*
 * Wraps LocationPickerView operations as zero-argument functions, chosen by an action code, so
 * they can be handed to the map adapter as callbacks. Codes 0, 2 and 6 stop the overlay animation,
 * 1 starts it and queues a stop, 3 stops it and queues another, 4 reports map readiness and 5
 * refreshes saved locations and markers. Any other code returns the zoom level instead of Unit.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import app.storeview.LocationPickerView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import kotlinx.coroutines.launch
import map.MapAdapterImpl

class LocationPickerAction(
    private val fragment: LocationPickerView,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).stopAnimation()
            }
            // The stop runs only once the map animation ends, through a new instance with code 0.
            1 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).startAnimation()
                (fragment.mapAdapter as MapAdapterImpl).doAfterAnimation(LocationPickerAction(fragment, 0))
            }
            2 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).stopAnimation()
            }
            3 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).stopAnimation()
                (fragment.mapAdapter as MapAdapterImpl).doAfterAnimation(LocationPickerAction(fragment, 2))
            }
            4 -> {
                fragment.viewFragment.onMapReady()
            }
            5 -> {
                val viewModel = fragment.viewFragment.getLocationPickerViewModel()
                val state = viewModel.locationCache

                val now = System.currentTimeMillis()
                val cachedAt = state.cachedAt
                val cachedItems = state.items

                // Reload when the cache is older than a day or empty
                val shouldLoad = (now - cachedAt > 24 * 60 * 60 * 1000)
                        || cachedAt == 0L
                        || cachedItems == null
                        || cachedItems.size == 0

                if (shouldLoad) {
                    // The stamp is written before the load is launched, so the age is measured
                    // from this request, not from when loading finishes.
                    state.cachedAt = now
                    viewModel.viewModelScope.launch {
                        viewModel.loadSavedLocations()
                    }
                } else {
                    // A cache under a day old with items is handed straight on.
                    viewModel.savedLocations.setValue(cachedItems)
                }

                (fragment.mapAdapter as MapAdapterImpl).refreshMarkers()
                // Markers are refreshed and the button is enabled on both paths, without waiting
                // for the launched load.
                fragment.setMarkedLocationBtnClickable(true)
            }
            6 -> {
                (fragment.binding.pauseableLayout as LocationPickerOverlay).stopAnimation()
            }
            else -> {
                // Callers using this code read the result as the zoom level; every other code
                // yields Unit.
                return fragment.getZoomLevel()
            }
        }
        return Unit
    }
}
