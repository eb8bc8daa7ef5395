package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import util.DateUtils

/** The user-referral card of the Discover feed: the whole days and hours left to share the referral coupons. */
class UserReferralRow(val days: Int, val hours: Int) : DiscoverRow() {
    /** Counted to the coupons' share-by date, as the favourites' referral card counts them. */
    constructor(shareByDateUtc: String?) : this(
        DateUtils.daysUntil(DateUtils.parseDate(shareByDateUtc), true).toInt(),
        DateUtils.hoursUntil(DateUtils.parseDate(shareByDateUtc)).toInt(),
    )

    override fun getLayoutFile(): Int = R.layout.discover_user_referral
}
