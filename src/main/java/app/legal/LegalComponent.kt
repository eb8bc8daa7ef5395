package app.legal

/** The activity component as its activity sees it. */
interface LegalComponent
