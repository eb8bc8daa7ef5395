package app.db.orders

/** Whether Browse shows the results of a search handed over from another screen. */
class SearchState(private val active: Boolean) {
    fun isActive(): Boolean = active
}
