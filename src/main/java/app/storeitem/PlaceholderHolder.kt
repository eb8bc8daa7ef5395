/*
 * Placeholder list row holder that adds only a TYPE constant to its base holder.
 */
package app.storeitem

import app.binding.ListItemPlaceholderBinding
import gd.BasePlaceholderHolder

class PlaceholderHolder constructor(
    val binding: ListItemPlaceholderBinding, private val callback: ItemChangedCallback
) : BasePlaceholderHolder(binding, callback) {

    companion object {
        const val TYPE = 0
    }
}
