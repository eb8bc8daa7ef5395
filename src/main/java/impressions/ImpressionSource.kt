package impressions

/** Where an item was shown to the user. */
enum class ImpressionSource(val trackingName: String) {
    DETAIL("ItemDetail"),
    SEARCH_LIST("SearchList"),
    FAVORITE_LIST("FavoriteList"),
    RECOMMENDATIONS("Recommendations"),
    MANUFACTURER_LIST("ManufacturerList"),
}
