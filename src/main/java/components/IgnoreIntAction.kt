package components

/**
 * Shared action for callers that require an (Int) -> Unit but need no reaction.
 */
object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The value is ignored
    }
}
