package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The "how does it work" card of the Discover feed, from its bucket. */
class HowDoesItWorkRow(
    val bucket: DiscoverBucket,
    val fullWidth: Boolean,
    val showCloseButton: Boolean,
) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_how_does_it_work
}
