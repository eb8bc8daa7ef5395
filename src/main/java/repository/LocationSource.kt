package repository

import app.api.ApiService
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

/** Address search and reverse lookup for the location picker. */
class LocationSource(private val api: ApiService) {
    suspend fun search(request: LocationRequest): Result<SearchLocationResponse> =
        apiCall { api.searchLocation(request) }

    suspend fun lookup(location: GeoLocation): Result<ReverseLookupResponse> =
        apiCall { api.lookupLocation(location) }

    /** The stores' locations, shown as markers on the picker's map. */
    suspend fun listBusinessLocations(): Result<StoreLocationListResult?> =
        apiCall { api.listBusinessLocations() }
}
