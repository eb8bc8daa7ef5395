package app.rating

/** The activity component as its activity sees it. */
interface RatingComponent
