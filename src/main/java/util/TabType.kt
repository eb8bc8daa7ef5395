package util

/** The tabs of the main screen's bottom navigation, in the bar's order. */
enum class TabType {
    DISCOVER,
    BROWSE,
    FAVORITES,
    MANUFACTURER,
    ME,
}
