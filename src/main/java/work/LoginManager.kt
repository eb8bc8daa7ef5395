package work

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/** The app's access to WorkManager, which runs its background work. */
class LoginManager private constructor(val workManager: WorkManager) {
    companion object {
        @Volatile
        private var instance: LoginManager? = null

        /** Initializes WorkManager with the default configuration if the app has not. */
        @JvmStatic
        fun getInstance(context: Context): LoginManager = instance ?: synchronized(this) {
            instance ?: run {
                val appContext = context.applicationContext
                val workManager = try {
                    WorkManager.getInstance(appContext)
                } catch (e: IllegalStateException) {
                    WorkManager.initialize(appContext, Configuration.Builder().build())
                    WorkManager.getInstance(appContext)
                }
                LoginManager(workManager).also { instance = it }
            }
        }
    }
}
