package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The "almost sold out" card of the Discover feed, from its bucket. */
class AlmostSoldOutRow(val bucket: DiscoverBucket, val expanded: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_almost_sold_out
}
