package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The answers of the rating questions for one order, as posted to rateOrder. */
@Serializable
data class OrderRatingItem(
    val rating: Rating,
    val teamRatings: Rating,
    val serviceRatings: Rating,
    val positiveFeedback: List<String> = emptyList(),
    val description: String? = null,
    val showFootFall: Boolean = false,
    val communityContribution: Boolean? = null,
    val spentDollars: String? = null,
    val wentForSurpriseBag: Boolean? = null
) {
    /** The overall rating, as the order card names it. */
    val overall: Rating
        get() = rating
}
