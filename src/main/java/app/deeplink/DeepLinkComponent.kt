package app.deeplink

/** The activity component as its activity sees it. */
interface DeepLinkComponent
