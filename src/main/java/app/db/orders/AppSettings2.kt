package app.db.orders

import android.content.SharedPreferences
import db.AppSettings

/** Typed access to the app settings of [AppSettings]. */
object AppSettings2 {
    const val NO_SELECTED_LOCATION = "No selected location"

    val settings: SharedPreferences
        get() = AppSettings.appsettings

    @JvmStatic
    fun setPromptDismissed(dismissed: Boolean) {
        settings.edit().putBoolean("promptDismissed", dismissed).apply()
    }

    /** The state of a search that Browse has just taken over. */
    @JvmStatic
    fun createSearchState(): SearchState = SearchState(true)

    /** Set when a favourite was added or removed, so the screens listing favourites reload them. */
    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) {
        settings.edit().putBoolean("favoritesChanged", changed).apply()
    }

    /** The per-user settings; their keys start with [keyPrefix]. */
    @JvmStatic
    fun preferences(): SharedPreferences = app.data.AppSettings.usersettings

    /** The current user's key prefix in [preferences]. */
    @JvmStatic
    fun keyPrefix(): String {
        if (app.data.AppSettings.currentUserId == null) {
            app.data.AppSettings.currentUserId = app.data.AppSettings.settings.getString("currentUserId", null)
        }
        return app.data.AppSettings.currentUserId + "_"
    }

    /** Remembers that the user closed the "how does it work" card of Discover. */
    @JvmStatic
    fun markHowDoesItWorkCardDismissed() {
        preferences().edit().putBoolean(keyPrefix() + "howDoesItWorkCardDismissed", true).apply()
    }

    /** Whether the user closed the "how does it work" card of Discover. */
    @JvmStatic
    fun isHowDoesItWorkCardDismissed(): Boolean =
        preferences().getBoolean(keyPrefix() + "howDoesItWorkCardDismissed", false)

    /** The name of the location the user picked, or [NO_SELECTED_LOCATION]. */
    @JvmStatic
    fun selectedLocationName(): String =
        settings.getString("selectedLocationName", null) ?: NO_SELECTED_LOCATION

    /** The opt-in step of onboarding was answered. */
    @JvmStatic
    fun setOptInFlowCompleted(completed: Boolean) {
        settings.edit().putBoolean("optInFlowCompleted", completed).apply()
    }

    val appsettings: SharedPreferences
        get() = AppSettings.appsettings

    /** The radius in km that offers are searched in, as the user chose it in the location picker. */
    @JvmStatic
    fun selectedRadius(): Double =
        settings.getFloat("selectedRadius", repository.FavoritesRepository.SEARCH_RADIUS_KM.toFloat()).toDouble()

    /** Keeps the place chosen in the location picker: its name and the search radius. */
    @JvmStatic
    fun setSelectedLocation(name: String, radiusKm: Double) {
        settings.edit().putString("selectedLocationName", name).putFloat("selectedRadius", radiusKm.toFloat()).apply()
    }

    /** The per-user settings, as [preferences]. */
    val usersettings: SharedPreferences
        get() = app.data.AppSettings.usersettings

    /** The signed-in user's id, read from [settings] when not yet loaded. */
    var currentUserId: String?
        get() = app.data.AppSettings.currentUserId
        set(value) {
            app.data.AppSettings.currentUserId = value
        }
}
