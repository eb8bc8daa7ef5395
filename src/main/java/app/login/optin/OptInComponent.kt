package app.login.optin

/** The activity component as its activity sees it. */
interface OptInComponent
