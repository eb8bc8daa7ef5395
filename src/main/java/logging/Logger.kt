package logging

import android.util.Log

/** Debug logging to Logcat under one tag. */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }
}
