package app.moneysaved

/** The activity component as its activity sees it. */
interface MoneySavedComponent
