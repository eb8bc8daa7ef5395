package trackers

import android.content.Context
import android.util.Log

/** Writes tracked events as debug lines to Logcat. */
class LogTracker(private val context: Context) {
    fun log(message: String) {
        Log.d(TAG, "${context.packageName}: $message")
    }

    private companion object {
        const val TAG = "LogTracker"
    }
}
