package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the order [orderId] from the server and asks the main screen to open it. */
class LoadOrderTask(
    private val model: MainActivityViewModel,
    private val orderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadOrder(orderId)
    }
}
