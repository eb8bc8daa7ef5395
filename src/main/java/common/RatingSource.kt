package common

/** Where a rating was started from; passed to the rating screen as "source". */
enum class RatingSource {
    ORDER,
    NOTIFICATION,
    ORDER_LIST;

    /** The value tracked as the rating's source. */
    val key: String
        get() = name
}
