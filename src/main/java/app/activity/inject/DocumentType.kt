package app.activity.inject

/** The papers a charity hands in for a pickup: the signed pickup document or the goods manifest. */
enum class DocumentType {
    PICKUP_DOCUMENT,
    MANIFEST,
}
