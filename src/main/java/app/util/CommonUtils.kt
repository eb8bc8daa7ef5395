package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object CommonUtils {

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Experiment variants are compared without regard to case ("enabled_count" matches "Enabled_Count"). */
    @JvmStatic
    fun matchesVariant(variant: String, expected: String): Boolean = variant.equals(expected, ignoreCase = true)
}
