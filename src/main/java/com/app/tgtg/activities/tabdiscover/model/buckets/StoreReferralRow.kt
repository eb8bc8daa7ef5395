package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The "recommend a store" card of the Discover feed, from its bucket. */
class StoreReferralRow(val bucket: DiscoverBucket, val sourceTag: String?) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_store_referral
}
