package app.login.terms

/** The activity component as its activity sees it. */
interface TermsAccessComponent
