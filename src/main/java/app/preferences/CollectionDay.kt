package app.preferences

/** The pickup days an offer can be filtered by. */
enum class CollectionDay {
    TODAY,
    TOMORROW,
}
