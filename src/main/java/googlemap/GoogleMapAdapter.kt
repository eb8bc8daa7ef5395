package googlemap

import android.content.Context
import camera.CameraPosition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import extensions.toLatLng
import map.MapAdapter

/** A Google map as the app's [MapAdapter]; the store page's small map shows the store and takes no gestures. */
class GoogleMapAdapter(val googleMap: GoogleMap) : MapAdapter {
    override fun moveCamera(position: CameraPosition, zoom: Float) {
        val target = position.target ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target.toLatLng(), zoom))
    }

    fun configureStyle(context: Context) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    fun configureControls() {
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
    }

    fun configureGestures() {
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }
}
