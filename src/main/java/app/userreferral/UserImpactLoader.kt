/*
 * Fetches the resource through configHolder, caches the user impact response in AppSettings2 on
 * success, and sets userImpactState to false in every outcome.
 */
package app.userreferral

import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import java.net.UnknownHostException
import app.db.orders.AppSettings2

suspend fun InviteFriendsViewModel.loadUserImpact() {
    // Load User Impact
    val result = configHolder.fetchDacResource()
    result.onSuccess {
        AppSettings2.setLastImpactResponse(it.userImpactResponse)
        userImpactState.setValue(false)
    }

    when (result.exceptionOrNull()) {
        is UnknownHostException -> userImpactState.setValue(false)
        // A null exception means success, already handled by onSuccess.
        null -> Unit
        else -> userImpactState.setValue(false)
    }
}
