package app.storeitem

/** The activity component as its activity sees it. */
interface ManufacturerItemDetailsComponent
