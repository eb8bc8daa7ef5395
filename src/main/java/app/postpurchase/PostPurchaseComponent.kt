package app.postpurchase

/** The activity component as its activity sees it. */
interface PostPurchaseComponent
