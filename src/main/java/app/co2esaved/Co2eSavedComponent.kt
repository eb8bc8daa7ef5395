package app.co2esaved

/** The activity component as its activity sees it. */
interface Co2eSavedComponent
