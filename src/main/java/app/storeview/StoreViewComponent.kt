package app.storeview

/** The activity component as its activity sees it. */
interface StoreViewComponent
