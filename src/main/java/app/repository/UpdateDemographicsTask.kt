/*
 * Holds one demographics update and, when invoked as a suspending function, passes it to the
 * repository.
 */
package app.repository

import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlinx.coroutines.CoroutineScope
import repository.CheckoutConfigHolder

/** Sends the user's demographics [update] to the server. */
class UpdateDemographicsTask(
    private val repository: CheckoutConfigHolder,
    private val update: UserDemographicsUpdate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The invoke suspends until this repository call returns.
        repository.updateUserDemographics(update)
    }
}
