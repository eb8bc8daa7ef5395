package app.howdoesitwork

/** The activity component as its activity sees it. */
interface HowDoesItWorkComponent
