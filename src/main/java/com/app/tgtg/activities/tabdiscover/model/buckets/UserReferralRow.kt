package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import common.PickupTimeFormatter

/** The user-referral card of the Discover feed: the whole days and hours left to share the referral coupons. */
class UserReferralRow(val days: Int, val hours: Int) : DiscoverRow() {
    /** Counted to the coupons' share-by date, as the favourites' referral card counts them. */
    constructor(shareByDateUtc: String?) : this(
        PickupTimeFormatter.getDaysAndhoursBetweenTwoDates(PickupTimeFormatter.getDateTimeFromString(shareByDateUtc), true).toInt(),
        PickupTimeFormatter.getHoursUntil(PickupTimeFormatter.getDateTimeFromString(shareByDateUtc)).toInt(),
    )

    override fun getLayoutFile(): Int = R.layout.discover_user_referral
}
