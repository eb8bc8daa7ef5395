package app.login

import com.app.tgtg.activities.login.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Signs the third-party account up once the terms are accepted. */
class ContinueTermsCoroutine(
    val viewModel: LoginViewModel,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.continueTerms()
    }
}
