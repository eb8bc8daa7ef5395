/*
 * Turns callbacks from InviteFriendsActivity's work into UI changes, with the caller code fixed at
 * construction deciding how the untyped argument is read. CALLER_BUSY expects a nullable Boolean
 * that shows or hides the loading overlay over the header, and any other code expects an
 * ActionItem that switches the screen to its error state.
 */
package app.userreferral

import android.view.View
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import errors.ActionItem

class InviteFriendsCallback(val activity: InviteFriendsActivity, val caller: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (caller) {
            CALLER_BUSY -> {
                // A null value is ignored, leaving the overlay as it was.
                val isBusy = p as Boolean?
                if (isBusy != null) {
                    if (isBusy) {
                        activity.loadingOverlay().show(activity.binding.headerLayout)
                    } else {
                        activity.loadingOverlay().hide()
                    }
                }
            }
            else -> {
                // Every caller other than CALLER_BUSY lands here, so the argument must be an
                // ActionItem or the cast fails.
                val actionItem = p as ActionItem

                // Hide the loading overlay
                activity.loadingOverlay().hide()

                // Replace the list with the error view
                activity.binding.apply {
                    listContainer.visibility = View.GONE
                    // iconView must be a GenericErrorView in the binding for this cast to hold.
                    with(iconView as GenericErrorView) {
                        visibility = View.VISIBLE
                        showError(actionItem)
                    }
                }
            }
        }
    }

    companion object {
        const val CALLER_BUSY = 0
    }
}
