/*
 * Handles the location picker's asynchronous results, choosing a branch by kind. A search response
 * fills the results list and switches between the list and the empty state. A list of coordinates
 * is saved and, when bounds are enabled, drawn as markers for those inside the visible map. Any
 * other kind shows the value as an error. The shared state lives on the fragment: emptyStateShown,
 * query and markerLocations. Null results for kinds 0 and 1 are ignored.
 */
package app.callbacks

import adapter.LocationAdapter
import android.widget.ListView
import app.binding.LoyaltyCardBannerBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import errors.ErrorHandler

/**
 * Typed as a plain (Any?) -> Unit so it can be passed wherever a one-argument callback is
 * expected.
 */
class LocationPickerCallback(val fragment: ItemChangedCallback, val kind: Int) : (Any?) -> Unit {
   override fun invoke(p: Any?) {
      when (this.kind) {
         0 -> {
            val response = p as SearchLocationResponse?
            if (response != null) {
               val view = this.fragment.locationView
               // A response whose locations are null throws here, before the emptiness check
               // further down.
               val locations = response.locations!!
               val adapter = LocationAdapter(view, view.context, locations)
               view.adapter = adapter
               adapter.setNotifyOnChange(true)
               ((view.binding.device as LoyaltyCardBannerBinding).psOne as ListView).adapter = view.adapter
               val locations1 = response.locations
               if (locations1 != null && locations1.isEmpty()) {
                  // The emptyStateShown flag makes the empty state and hint update once for a run
                  // of empty results, and a non-empty result resets it.
                  if (!this.fragment.emptyStateShown) {
                     this.fragment.locationView.showEmptyState(true)
                     this.fragment.locationView.showList(false)
                     this.fragment.emptyStateShown = true
                     // Example: query "abc" shows the no-results hint, and an empty query shows
                     // the general hint.
                     if (this.fragment.query.length > 0) {
                        this.fragment.locationView.setHintForList(R.string.location_picker_no_search_result_found_for_list)
                     } else {
                        this.fragment.locationView.setHintForList(R.string.location_picker_hint_for_list)
                     }
                  }
               } else {
                  this.fragment.locationView.showEmptyState(false)
                  this.fragment.locationView.showList(true)
                  this.fragment.emptyStateShown = false
               }
            }
         }
         1 -> {
            val locations = p as List<LatLngInfo>?
            if (locations != null) {
               // All received locations are stored unfiltered; only the markers drawn are limited
               // to the bounds.
               this.fragment.markerLocations = locations
               if (this.fragment.locationView.boundsEnabled) {
                  val markerLocations = this.fragment.markerLocations
                  val bounds = this.fragment.locationView.getBounds()
                  // Keep only the locations inside the visible map bounds.
                  val inBounds = ArrayList<LatLngInfo>()
                  if (markerLocations != null) {
                     for (info in markerLocations) {
                        val northeast = bounds.northeast
                        // The box test is inclusive: with northeast (56, 13) and southwest (55,
                        // 12), the point (55.5, 12.5) is kept, while (57, 12.5) is dropped.
                        if (northeast.latitude >= info.latitude
                            && bounds.southwest.latitude <= info.latitude
                            && northeast.longitude >= info.longitude
                            && bounds.southwest.longitude <= info.longitude
                        ) {
                           inBounds.add(info)
                        }
                     }
                  }
                  // When boundsEnabled is false, this branch draws no markers at all.
                  this.fragment.locationView.setMarkerOnMap(inBounds)
               }
            }
         }

         else -> {
            val error = p as Throwable
            // The null check skips the error when the fragment has no context, since
            // requireContext would throw in that case.
            if (this.fragment.context != null) {
               val context = this.fragment.requireContext()
               ErrorHandler.showError(context, error)
            }
         }
      }
   }
}
