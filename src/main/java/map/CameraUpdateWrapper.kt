package map

/** A position for the map camera: the point it centres on and its zoom level. */
data class CameraUpdateWrapper(val latitude: Double, val longitude: Double, val zoom: Float = DEFAULT_ZOOM) {
    companion object {
        const val DEFAULT_ZOOM = 13f
    }
}
