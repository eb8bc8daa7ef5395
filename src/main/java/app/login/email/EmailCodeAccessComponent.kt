package app.login.email

/** The activity component as its activity sees it. */
interface EmailCodeAccessComponent
