/*
 * A suspend function object that, run in a coroutine, asks the login view model to load its
 * countries.
 */
package app.login

import com.app.tgtg.activities.login.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the countries that the terms screens offer. */
class LoadCountriesCoroutine(
    val viewModel: LoginViewModel,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loadCountries()
    }
}
