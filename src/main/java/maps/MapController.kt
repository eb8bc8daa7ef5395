package maps

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import mapapi.MapHandle

/** A map whose screen points can be turned into coordinates, for the overlays drawn over it. */
interface MapController : MapHandle {
    /** Takes the map's current camera as the base of [screenToCoordinate]. */
    fun updateProjection()

    fun screenToCoordinate(point: Point): LatLng?
}
