/*
 * Null-tolerant first element and a mutable copy, for Java callers.
 */
package wm

object CollectionUtils {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> toArrayList(collection: Collection<T>): ArrayList<T> = ArrayList(collection)
}
