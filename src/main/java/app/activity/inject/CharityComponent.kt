package app.activity.inject

/** The activity component as its activity sees it. */
interface CharityComponent
