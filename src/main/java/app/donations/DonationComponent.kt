package app.donations

/** The activity component as its activity sees it. */
interface DonationComponent
