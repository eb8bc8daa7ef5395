package app.itemview.callbacks

/** The activity component as its activity sees it. */
interface ExpanderClickListener
