/*
 * Builds an insertion-ordered map; a repeated key takes the later value.
 */
package wm

object MapUtils {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)
}
