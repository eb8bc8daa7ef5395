/*
 * Holds the reasons offered by each rating question as ordered lists of ContentReason values. A
 * title extension maps each reason to its string resource. The when has no else branch, so every
 * ContentReason constant needs a case there.
 */
package reasons

import com.app.tgtg.R

/** What can be wrong with a bag's content. */
val bagContentReasons = listOf(
    ContentReason.CONTENT_NOT_FRESH,
    ContentReason.CONTENT_NOT_AS_EXPECTED,
    ContentReason.CONTENT_TOO_LITTLE
)

/** What can go wrong at the collection. */
val collectionReasons = listOf(
    ContentReason.COLLECTION_STAFF_UNFRIENDLY,
    ContentReason.COLLECTION_LONG_WAIT,
    ContentReason.COLLECTION_STORE_CLOSED
)

/** What a user who liked the order can praise. */
val positiveFeedbackReasons = listOf(ContentReason.GREAT_VALUE, ContentReason.GREAT_QUALITY, ContentReason.FRIENDLY_STAFF)

/**
 * Gives a string resource id, not text; the caller resolves it to a string.
 */
val ContentReason.title: Int
    get() = when (this) {
        ContentReason.CONTENT_NOT_FRESH -> R.string.order_rating_reason_not_fresh
        ContentReason.CONTENT_NOT_AS_EXPECTED -> R.string.order_rating_reason_not_as_expected
        ContentReason.CONTENT_TOO_LITTLE -> R.string.order_rating_reason_too_little
        ContentReason.GREAT_VALUE -> R.string.order_rating_reason_great_value
        ContentReason.GREAT_QUALITY -> R.string.order_rating_reason_great_quality
        ContentReason.FRIENDLY_STAFF -> R.string.order_rating_reason_friendly_staff
        ContentReason.COLLECTION_STAFF_UNFRIENDLY -> R.string.order_rating_reason_staff_unfriendly
        ContentReason.COLLECTION_LONG_WAIT -> R.string.order_rating_reason_long_wait
        ContentReason.COLLECTION_STORE_CLOSED -> R.string.order_rating_reason_store_closed
    }
