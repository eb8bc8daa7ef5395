/*
 * Static helper giving a read-only list holding just one item.
 */
package collections

object ListFactory {
    @JvmStatic
    fun <T> of(item: T): List<T> = listOf(item)
}
