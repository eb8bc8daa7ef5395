package app.preferences

/** The pickup time window filter, in hours of the day; the full day means no filter. */
data class CollectionTimeRange(val from: Float = START_OF_DAY, val to: Float = END_OF_DAY) {

    val values: List<Float>
        get() = listOf(from, to)

    fun isBetween(): Boolean = from > START_OF_DAY || to < END_OF_DAY

    /** The range as "HH:mm - HH:mm". */
    override fun toString(): String = "${format(from)} - ${format(to)}"

    private fun format(hours: Float): String {
        val minutes = Math.round(hours * 60)
        return String.format("%02d:%02d", minutes / 60, minutes % 60)
    }

    companion object {
        const val START_OF_DAY = 0f
        const val END_OF_DAY = 24f
    }
}
