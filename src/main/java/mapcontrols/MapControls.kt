package mapcontrols

import camera.CameraPosition
import map.MapAdapter

/** Centres [map] on [position] at [zoom]; a position without a point leaves the camera where it is. */
fun moveCamera(map: MapAdapter, position: CameraPosition, zoom: Float) {
    if (position.target != null) map.moveCamera(position, zoom)
}
