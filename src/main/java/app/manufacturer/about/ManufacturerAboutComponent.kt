package app.manufacturer.about

/** The activity component as its activity sees it. */
interface ManufacturerAboutComponent
