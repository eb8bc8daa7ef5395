/*
 * Reads device and app facts from Build, the package manager and secure settings on each access,
 * and each falls back to an empty string when absent. It also fetches favourite widget data for
 * the given widget ids through the API.
 */
package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.api.ApiService
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import gc.FavouriteWidgetRepository
import repository.CheckoutConfigHolder
import repository.apiCall
import work.LoginManager

/** Facts about this device and app install, and the favourites widget data for this user. */
class DeviceInfo(
    private val context: Context,
    private val api: ApiService,
    private val checkoutConfig: CheckoutConfigHolder,
    private val loginManager: LoginManager,
) : FavouriteWidgetRepository {
    val model: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val osVersion: String get() = Build.VERSION.RELEASE ?: ""

    /**
     * runCatching turns any failure of the package lookup into null, so a failed lookup and a
     * missing versionName both give an empty string.
     */
    val appVersion: String
        get() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull() ?: ""

    /** A per-install id, stable until the app data is cleared. */
    val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    override suspend fun fetchFavouriteWidgets(widgetIds: List<String>): Result<FavouriteWidgetResponse> =
        apiCall { api.getFavoriteWidgets(FavouriteWidgetRequest(widgetIds)) }
}
