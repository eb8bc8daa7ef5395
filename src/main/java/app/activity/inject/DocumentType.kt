package app.activity.inject

/** The documents of a charity pickup that an order links to. */
enum class DocumentType {
    PICKUP_DOCUMENT,
    MANIFEST,
}
