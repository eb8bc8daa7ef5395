package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The donation card of the Discover feed, from its bucket (which carries the items to donate to). */
class DonationRow(val bucket: DiscoverBucket, val fullWidth: Boolean) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_donation_card
}
