package map

import camera.CameraPosition

/** A map that a screen draws on, whichever map library backs it. */
interface MapAdapter {
    fun moveCamera(position: CameraPosition, zoom: Float)
}
