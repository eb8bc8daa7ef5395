package cc

/** One order offered for rating: its order id, the item's name and picture, and whether it is the chosen one. */
data class RatingItem(
    val orderId: String,
    val name: String,
    val imageUrl: String,
    var selected: Boolean,
    val imageSizeDp: Int,
)
