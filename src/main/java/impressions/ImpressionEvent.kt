package impressions

/** One item shown to the user in [source] at [timestamp] (epoch milliseconds). */
data class ImpressionEvent(
    val itemId: String?,
    val storeId: String?,
    val source: ImpressionSource,
    val widgetId: String?,
    val timestamp: Long,
)
