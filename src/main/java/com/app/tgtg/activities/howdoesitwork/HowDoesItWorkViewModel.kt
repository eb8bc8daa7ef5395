/*
 * Chooses the screen that follows the explainer and publishes it as a StartActivityAction on
 * navigationEvents, which the activity observes. The result depends only on whether fine location
 * permission is granted at call time.
 */
package com.app.tgtg.activities.howdoesitwork

import tracking.EventTrackingManager
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import common.MainAction
import events.LiveEvent
import app.navigation.StartActivityAction
import location.LocationManager
import user.UserRepository

class HowDoesItWorkViewModel(
    val locationManager: LocationManager,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /**
     * One-shot navigation stream. The activity starts the given activity with its extras and then
     * finishes.
     */
    val navigationEvents = LiveEvent<StartActivityAction>()
    fun navigateToNextScreen() {
        val email = userRepository.currentUser().email
        if (!email.isNullOrEmpty()) {
        }
        // The permission is checked against the context taken from the location provider.
        val isOsPermissionGranted = ContextCompat.checkSelfPermission(
            locationManager.locationProvider().context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // With permission, the app goes to the main screen with discover forced to show; otherwise
        // it opens the location picker flagged for onboarding and a new user.
        if (isOsPermissionGranted) {
            navigationEvents.value =
                StartActivityAction(
                    activityClass = MainActivity::class.java,
                    extras = bundleOf(
                        "ACTION" to MainAction.FORCE_SHOW_DISCOVER,
                    )
                )
        } else {
            navigationEvents.value =
                StartActivityAction(
                    activityClass = LocationPickerActivity::class.java,
                    extras = bundleOf(
                        "IS_ONBOARDING" to true,
                        "IS_NEW_USER" to true
                    )
                )
        }
    }
}
