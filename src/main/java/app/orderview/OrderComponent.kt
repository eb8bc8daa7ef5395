package app.orderview

/** The activity component as its activity sees it. */
interface OrderComponent
