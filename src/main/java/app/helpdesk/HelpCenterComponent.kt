package app.helpdesk

/** The activity component as its activity sees it. */
interface HelpCenterComponent
