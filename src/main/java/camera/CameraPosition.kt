package camera

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where the map camera looks: the point it centres on, or null when there is none. */
data class CameraPosition(val target: LatLngInfo?)
