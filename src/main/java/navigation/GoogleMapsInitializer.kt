package navigation

/** Made before a screen creates its Google map view; the map library sets itself up when the view is created. */
class GoogleMapsInitializer
