package app.home

/** The activity component as its activity sees it. */
interface MainComponent
