package app.login

/** The activity component as its activity sees it. */
interface LoginComponent
