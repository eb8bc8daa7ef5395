package support

object Preconditions {
    /** Returns [value], failing as a provider that returned null would. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
