package categories

/** Food categories of an offer, matched by name against the API's category strings. */
enum class FilterCategory {
    MEAL,
    BAKED_GOODS,
    GROCERIES,
    OTHER
}
