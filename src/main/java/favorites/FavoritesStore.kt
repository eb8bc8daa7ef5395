package favorites

import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The ids of the items the user marked as favourite, shared by the screens that show hearts. */
class FavoritesStore {
    private val ids = MutableStateFlow<Set<String>>(emptySet())
    val favoriteIds: StateFlow<Set<String>> = ids.asStateFlow()

    fun isFavorite(itemId: String?): Boolean = itemId != null && itemId in ids.value

    fun setFavorite(itemId: String, favorite: Boolean) {
        ids.value = if (favorite) ids.value + itemId else ids.value - itemId
    }

    /** Flips the favourite state of [item]. */
    fun toggleFavorite(item: Item) {
        val itemId = item.information.itemId
        setFavorite(itemId, !isFavorite(itemId))
    }
}
