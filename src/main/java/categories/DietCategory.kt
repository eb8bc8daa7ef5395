package categories

/** Diet preferences of an offer, matched by name against the API's diet strings. */
enum class DietCategory {
    VEGETARIAN,
    VEGAN
}
