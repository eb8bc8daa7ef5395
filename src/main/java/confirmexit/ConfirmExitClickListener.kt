package confirmexit

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import navigation.navigateUp

/** The buttons of the "leave with unsaved changes?" question: mode 0 saves first, mode 1 leaves without saving. */
class ConfirmExitClickListener(
    private val activity: NotificationSettingsActivity,
    private val mode: Int,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        if (mode == 0) {
            // Saving on the way out closes the screen once the settings are saved.
            activity.viewModel.closeOnSave = true
            activity.binding.btnSave.performClick()
        } else activity.navigateUp(forceActivityClose = true)
    }
}
