/*
 * A suspend function object that confirms one support request through ContactUsViewModel when it
 * is invoked with a coroutine scope.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import kotlinx.coroutines.CoroutineScope

/** Confirms the support request [supportRequestId] with the server. */
class SupportRequestTask(
    private val model: ContactUsViewModel,
    private val supportRequestId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is fixed at construction, so each invocation confirms the same request.
        model.confirmSupportRequest(supportRequestId)
    }
}
