/*
 * Base of the Browse tab's fragments. Each one names its destination through getScreen and can ask
 * for the notification permission.
 */
package app.browse

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.navigation.Destination

/** Base of the Browse tab's fragments: their view models come from the app's factory. */
abstract class BaseFragment : base.BaseFragment() {

    abstract fun getScreen(): Destination

    fun checkUserNotificationAlertPermissions() {
        // Below Android 13, posting notifications needs no runtime grant, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        // The answer arrives in onRequestPermissionsResult with request code 301.
        if (!granted) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS)
    }

    companion object {
        const val REQUEST_NOTIFICATIONS = 301
    }
}
