package com.app.tgtg.activities.tabdiscover.model.buckets

/** A row of the Discover feed shown as a card rather than as a bucket of items. */
abstract class DiscoverRow {
    /** The card's layout; it also serves as the row's view type. */
    abstract fun getLayoutFile(): Int
}
