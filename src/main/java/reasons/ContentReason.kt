package reasons

/** A reason the user picks when rating an order; key is the value sent with the rating. */
enum class ContentReason(val key: String) {
    CONTENT_NOT_FRESH("CONTENT_NOT_FRESH"),
    CONTENT_NOT_AS_EXPECTED("CONTENT_NOT_AS_EXPECTED"),
    CONTENT_TOO_LITTLE("CONTENT_TOO_LITTLE"),
    GREAT_VALUE("GREAT_VALUE"),
    GREAT_QUALITY("GREAT_QUALITY"),
    FRIENDLY_STAFF("FRIENDLY_STAFF")
}
