/*
 * Array to set: duplicates collapse, first occurrence order kept.
 */
package collections

object SetFactory {
    @JvmStatic
    fun <T> of(items: Array<T>): Set<T> = items.toSet()
}
