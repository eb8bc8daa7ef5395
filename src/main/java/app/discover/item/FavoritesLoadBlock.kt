package app.discover.item

import kotlinx.coroutines.CoroutineScope

/** Runs while the favourites tab is started: reports the impressions of the favourites in view. */
class FavoritesLoadBlock(
    private val fragment: FavoritesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FavoritesFragment.trackImpressions(fragment)
    }
}
