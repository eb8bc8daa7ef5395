package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/** Forgets the order the main screen was handed, once Discover has been refreshed for it. */
class ResetOrderTask(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.resetOrder()
    }
}
