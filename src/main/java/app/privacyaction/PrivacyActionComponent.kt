package app.privacyaction

/** The activity component as its activity sees it. */
interface PrivacyActionComponent
