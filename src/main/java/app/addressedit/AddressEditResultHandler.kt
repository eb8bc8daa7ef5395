/*
 * Reports an update result to the edit screen: case 0 shows a generic error toast and keeps the
 * screen open, while any other case leaves the screen. The value passed to invoke is ignored.
 */
package app.addressedit

import android.widget.Toast

class AddressEditResultHandler(
    private val activity: com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity,
    private val caseId: Int,

) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseId) {
            // Failure
            0 -> {
                Toast.makeText(
                    activity,
                    com.app.tgtg.R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Back navigation is skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
