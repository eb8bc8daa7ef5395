package app.db.orders

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import location.LocationManager
import location.LocationProvider

/** The fused location client and the location permission request. */
class MapRepository(context: Context) : LocationManager {
    private val provider = LocationProvider(context.applicationContext)

    init {
        current = this
    }

    @Volatile
    private var lastLocation = UserLocation()

    override fun locationProvider(): LocationProvider = provider

    /**
     * Each call also asks for a newer fix (with permission), kept for the next call.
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

    /** Where item searches ask around: the chosen place, else the device's fix ("Your location"). */
    fun searchOrigin(): UserLocation =
        AppSettings2.selectedPosition()?.let { UserLocation(it.latitude, it.longitude, known = true) } ?: getLocation()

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

        @JvmStatic
        fun get(context: Context): MapRepository = current ?: MapRepository(context)
    }
}

/** Not available until a first fix arrived. */
data class UserLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    private val known: Boolean = false,
) {
    fun isAvailable(): Boolean = known
}
