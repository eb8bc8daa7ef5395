package googlemap

import android.content.Context
import android.os.Bundle
import com.google.android.gms.maps.MapView
import map.MapAdapter

/** Holds a Google [MapView] and hands its map over as a [MapAdapter] once it is ready. */
class MapViewAdapter(context: Context) {
    val mapView = MapView(context)

    fun onCreate(savedInstanceState: Bundle?) = mapView.onCreate(savedInstanceState)

    fun getMapAsync(onReady: (MapAdapter) -> Unit) = mapView.getMapAsync { onReady(GoogleMapAdapter(it)) }
}
