package mapapi

/** A map shown on screen, as the overlays drawn over it hold it. */
interface MapHandle
