/*
 * Reference-counted pin for an item in a PinnedItemList. The first retain adds the item to the
 * list's items and retains its pinned parent. The release that brings the count back to zero
 * removes the item and releases that same parent. Counts and links are held in Compose mutable
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.mutableStateOf

class PinnedItem(
    @JvmField val key: Any?,
    @JvmField val pinnedItemList: PinnedItemList
) {
    @JvmField val lastIndex = mutableStateOf<Any?>(-1)
    @JvmField val refCount = mutableStateOf<Any?>(0)
    @JvmField val dependency = mutableStateOf<Any?>(null)
    @JvmField val pinnedParent = mutableStateOf<Any?>(null)

    fun getRefCount(): Int {
        return (refCount.value as Number).toInt()
    }

    fun retain(): PinnedItem {
        if (getRefCount() == 0) {
            pinnedItemList.items.add(this)
            // Keep the parent pinned for as long as this item is pinned.
            val value = pinnedParent.value as PinnedItem?
            value?.retain()
            // The parent captured here is the one released later, so changing pinnedParent while
            // the item is pinned does not change which item gets unpinned.
            dependency.value = value
        }
        val newCount = getRefCount() + 1
        refCount.value = newCount
        return this
    }

    fun release() {
        // Each retain needs exactly one release. For example, two retains give a count of 2, the
        // first release leaves 1 and keeps the pin, the second reaches 0 and unpins, and a third
        // throws.
        if (getRefCount() <= 0) {
            throw IllegalStateException("Release should only be called once")
        }
        refCount.value = getRefCount() - 1
        if (getRefCount() == 0) {
            pinnedItemList.items.remove(this)
            val pinnedItem = dependency.value as PinnedItem?
            pinnedItem?.release()
            dependency.value = null
        }
    }
}
