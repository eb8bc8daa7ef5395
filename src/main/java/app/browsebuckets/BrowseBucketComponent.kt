package app.browsebuckets

/** The activity component as its activity sees it. */
interface BrowseBucketComponent
