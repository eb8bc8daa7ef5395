/*
 * Opens a system settings screen from a dialog button. The view fragment is told first, then the
 * activity starts the app-details settings page for this package, or the location source settings
 * on the other branch, with request code 123. The dialog is dismissed last.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.adapter.ItemChangedCallback
import app.storeview.LocationPickerView

class LocationSettingsClickListener(
    private val owner: LocationPickerView,
    private val dialog: ItemChangedCallback
) : View.OnClickListener {
    val openAppDetails:Boolean=true
    override fun onClick(v: View?) {
        if (openAppDetails) {
            val viewFragment = owner.viewFragment
            viewFragment.onSettingsOpened()
            val context = viewFragment.requireActivity()
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.packageName)
            ).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Because the activity starts it, the result comes back to the activity's
                // onActivityResult under 123, not to the fragment.
                context.startActivityForResult(this, 123)
            }
        } else {
            val viewFragment = owner.viewFragment
            viewFragment.onSettingsOpened()
            val context = viewFragment.requireActivity()
            context.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                123
            )
        }
        dialog.dismiss()
    }
}
