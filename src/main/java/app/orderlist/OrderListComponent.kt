package app.orderlist

/** The activity component as its activity sees it. */
interface OrderListComponent
