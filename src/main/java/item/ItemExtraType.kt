package item

/** Row type of a list entry: a real item, or one of the marker rows without item data. */
enum class ItemExtraType {
    BASE_ITEM,
    ITEM_EXTRA_1,
    ITEM_EXTRA_2,
    ITEM_EXTRA_3,
    ITEM_EXTRA_4
}
