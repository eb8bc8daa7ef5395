package com.app.tgtg.activities.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.orders.AppSettings2
import app.db.orders.MapRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import map.CameraUpdateWrapper
import repository.CheckoutConfigHolder
import repository.LocationSource
import tracking.EventTrackingManager

/** The location picker's searches, the stores' locations shown on its map, and saving the chosen place and radius. */
class LocationPickerViewModel(
    private val locationSource: LocationSource,
    private val checkoutConfigHolder: CheckoutConfigHolder,
    private val mapRepository: MapRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /** The stores' locations as last loaded, and when loading them started (0 for never). */
    class LocationCache {
        var items: List<LatLngInfo>? = null
        var cachedAt = 0L
    }

    val locationCache = LocationCache()
    val savedLocations = MutableLiveData<List<LatLngInfo>>()

    suspend fun loadSavedLocations() {
        locationSource.listBusinessLocations().onSuccess { result ->
            val locations = result?.locations.orEmpty().map { it.location }
            locationCache.items = locations
            savedLocations.value = locations
        }
    }

    /** Places matching [query], nearest to the user first. */
    suspend fun searchLocation(query: String): Result<SearchLocationResponse> =
        locationSource.search(LocationRequest(query, deviceLocation()))

    fun deviceLocation(): LatLngInfo? =
        mapRepository.getLocation().takeIf { it.isAvailable() }?.let { LatLngInfo(it.latitude, it.longitude) }

    /** The map opens on the place chosen before, else on the user's location. */
    fun startCamera(): CameraUpdateWrapper {
        val location = mapRepository.searchOrigin()
        return CameraUpdateWrapper(location.latitude, location.longitude)
    }

    /**
     * Saves name (looked up when the map was only moved), radius and, for a named place, its position (for item
     * searches). "Your location" keeps none: it follows the device's fix, and waits for a first one.
     */
    suspend fun saveLocation(camera: CameraUpdateWrapper, name: String?, radiusKm: Int) {
        val placeName = name
            ?: locationSource.lookup(GeoLocation(camera.latitude, camera.longitude)).getOrNull()?.address
            ?: YOUR_LOCATION
        val position = LatLngInfo(camera.latitude, camera.longitude).takeIf { placeName != YOUR_LOCATION }
        AppSettings2.setSelectedLocation(placeName, radiusKm.toDouble(), position)
    }

    companion object {
        const val YOUR_LOCATION = "Your location"
    }
}
