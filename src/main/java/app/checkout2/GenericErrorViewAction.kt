/*
 * Handles clicks on a generic error view, and kind chooses the response: opening app settings,
 * asking for fine location, showing a go-to-settings confirmation, or handing off to the map
 * repository. Each branch first resolves the error view's context to an Activity, and the cast
 * throws if that context does not lead to one.
 */
package app.checkout2

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import navigation.WebPageDialog
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import app.util.ContextActivity
import db.AppSettings
import app.db.orders.MapRepository
import wb.OpenSettingsAction

class GenericErrorViewAction(
    private val errorView: GenericErrorView,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        handleClick(view)
    }

    fun handleClick(
        view: View,
    ) {
        when (kind) {
            0 -> {
                WebPageDialog.openAppSettings(ContextActivity.find(errorView.context) as Activity)
            }
            1 -> {
                WebPageDialog.openAppSettings(ContextActivity.find(errorView.context) as Activity)
            }
            2 -> {
                val activity = ContextActivity.find(errorView.context) as Activity
                // The user's answer comes back later to the activity's permission-result callback
                // under request code 201, so the flag below is stored as soon as the request is
                // made, whether or not permission is granted.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    201
                )
                AppSettings.appsettings
                    .edit()
                    .putBoolean("hasAskedForLocation", true)
                    .apply()
            }
            3 -> {
                val activity = ContextActivity.find(errorView.context) as Activity

                ConfirmPopupBuilder(activity).apply {
                    setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
                    setDescriptionRes(R.string.generic_error_view_alert_go_to_settings_description)
                    setPositiveTextRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
                    onPositiveClick = OpenSettingsAction(
                        3,
                        errorView,
                    )
                    setNegativeTextRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
                    negativeAllCaps = false
                }.show()
            }
            else -> {
                val activity = ContextActivity.find(errorView.context) as Activity
                val mapHelper = MapRepository.get(errorView.context)
                // Any kind above 3, or below 0, lands here and leaves the permission flow to the
                // map repository.
                mapHelper.requestLocationPermission(activity)
            }
        }
    }
}
