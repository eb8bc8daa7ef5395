package app.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.db.orders.AppSettings2
import app.storeview.LocationPickerView
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.launch

/** The location picker's fragment: it shows the picker view, runs its searches and saves the confirmed place. */
class ItemChangedCallback : Fragment() {
    lateinit var locationView: LocationPickerView

    var query: String = ""

    /** Set while the search shows its no-result hint, so the hint is set once per empty state. */
    var emptyStateShown = false

    /** The stores' locations; the ones inside the map's bounds are its markers. */
    var markerLocations: List<LatLngInfo>? = null

    var settingsOpened = false

    fun getLocationPickerViewModel(): LocationPickerViewModel = (requireActivity() as LocationPickerActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        locationView = LocationPickerView(requireContext())
        locationView.viewFragment = this
        locationView.onSearch = { query = it; search(it) }
        locationView.onConfirm = { camera ->
            viewLifecycleOwner.lifecycleScope.launch {
                getLocationPickerViewModel().saveLocation(camera, locationView.pickedName, locationView.radius)
                (requireActivity() as LocationPickerActivity).onLocationSaved()
            }
        }
        return locationView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLocationPickerViewModel().savedLocations.observe(viewLifecycleOwner) { LocationPickerCallback(this, 1)(it) }
        // Wires the search box and centres the map on the user's location.
        ActionConsumer(0, this).accept(getLocationPickerViewModel().startCamera())
        val selected = AppSettings2.selectedLocationName()
        if (selected != AppSettings2.NO_SELECTED_LOCATION) locationView.showSelection(selected, AppSettings2.selectedRadius().toInt())
        else locationView.radius = AppSettings2.selectedRadius().toInt()
    }

    private fun search(text: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            getLocationPickerViewModel().searchLocation(text)
                .onSuccess { LocationPickerCallback(this@ItemChangedCallback, 0)(it) }
                .onFailure { LocationPickerCallback(this@ItemChangedCallback, 2)(it) }
        }
    }

    /** The map is ready: the stores' locations are loaded (at most daily) and placed on it. */
    fun onMapReady() {
        LocationPickerAction(locationView, 5)()
    }

    fun onSettingsOpened() {
        settingsOpened = true
    }

    fun onSearchCleared() {
        query = ""
        emptyStateShown = false
    }

    fun currentLocation(): LatLngInfo? = getLocationPickerViewModel().deviceLocation()
}
