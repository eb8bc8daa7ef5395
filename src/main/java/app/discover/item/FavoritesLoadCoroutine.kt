/*
 * Suspend block that passes the fragment and a FavoritesLoadBlock built on it to
 * repeatWhileStarted.
 */
package app.discover.item

import kotlinx.coroutines.CoroutineScope
import shared.repeatWhileStarted

class FavoritesLoadCoroutine(
    private val fragment: FavoritesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repeatWhileStarted(fragment, FavoritesLoadBlock(fragment))
    }
}
