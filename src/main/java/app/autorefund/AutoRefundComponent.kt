package app.autorefund

/** The activity component as its activity sees it. */
interface AutoRefundComponent
