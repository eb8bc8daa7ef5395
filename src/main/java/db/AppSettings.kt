package db

import android.content.Context
import android.content.SharedPreferences

/** The app's settings file; the Application calls [init] once at start. */
object AppSettings {
    lateinit var appsettings: SharedPreferences
        private set

    /** Settings kept per user, under keys that start with the user id. */
    lateinit var usersettings: SharedPreferences
        private set

    @JvmStatic
    fun init(context: Context) {
        appsettings = context.applicationContext.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        usersettings = context.applicationContext.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
    }
}
