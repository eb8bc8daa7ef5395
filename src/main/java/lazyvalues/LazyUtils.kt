/*
 * Wraps an initializer in a LazyValue that runs it on first access.
 */
package lazyvalues

object LazyUtils {
    @JvmStatic
    fun create(initializer: () -> Any?): LazyValue = LazyValue(initializer)
}
