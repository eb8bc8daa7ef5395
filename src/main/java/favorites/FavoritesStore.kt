package favorites

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The ids of the items the user marked as favourite, shared by the screens that show hearts. */
class FavoritesStore {
    private val ids = MutableStateFlow<Set<String>>(emptySet())
    val favoriteIds: StateFlow<Set<String>> = ids.asStateFlow()

    fun isFavorite(itemId: String?): Boolean = itemId != null && itemId in ids.value

    private val changes = MutableSharedFlow<Set<String>>(extraBufferCapacity = 16)
    /** The favourites after each change the user made; those that lists only report are not in it. */
    val userChanges: SharedFlow<Set<String>> = changes.asSharedFlow()

    fun setFavorite(itemId: String, favorite: Boolean) {
        ids.value = if (favorite) ids.value + itemId else ids.value - itemId
    }

    /** The user changed [itemId]'s favourite state. */
    fun changeFavorite(itemId: String, favorite: Boolean) {
        setFavorite(itemId, favorite)
        changes.tryEmit(ids.value)
    }
}
