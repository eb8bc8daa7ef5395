package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

/** The search-and-filter card of the Discover feed; it carries nothing to show. */
object SearchAndFilterRow : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_search_and_filter
}
