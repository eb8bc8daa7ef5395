package app.contactus

/** The activity component as its activity sees it. */
interface ContactUsComponent
