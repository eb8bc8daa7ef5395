package app.locationpicker

/** The activity component as its activity sees it. */
interface LocationPickerComponent
