package app.demographics

/** The activity component as its activity sees it. */
interface DemographicsComponent
