package app.db.orders

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import location.LocationManager
import location.LocationProvider

/** The app's location access: the fused location client and the location permission request. */
class MapRepository(context: Context) : LocationManager {
    private val provider = LocationProvider(context.applicationContext)

    init {
        current = this
    }

    @Volatile
    private var lastLocation = UserLocation()

    override fun locationProvider(): LocationProvider = provider

    /**
     * The last known device location. Each call also asks the fused client for a newer fix when
     * the location permission is granted; the fix is kept for the next call.
     */
    fun getLocation(): UserLocation {
        val context = provider.context
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) {
            try {
                provider.client.lastLocation.addOnSuccessListener { location ->
                    if (location != null) setLocation(location.latitude, location.longitude)
                }
            } catch (e: SecurityException) {
                // The permission was revoked meanwhile; keep the last fix.
            }
        }
        return lastLocation
    }

    fun setLocation(latitude: Double, longitude: Double) {
        lastLocation = UserLocation(latitude, longitude, known = true)
    }

    fun requestLocationPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST
        )
    }

    companion object {
        const val LOCATION_PERMISSION_REQUEST = 1001

        @Volatile
        private var current: MapRepository? = null

        /** The repository the app built, or a new one for [context]. */
        @JvmStatic
        fun get(context: Context): MapRepository = current ?: MapRepository(context)
    }
}

/** A device position; not available until a first fix arrived. */
data class UserLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    private val known: Boolean = false,
) {
    fun isAvailable(): Boolean = known
}
