package crash

import android.util.Log
import java.util.Collections

/** Records non-fatal exceptions locally (Logcat and an in-memory list). */
class CrashReporter private constructor() {
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
        Log.e("CrashReporter", "Non-fatal exception", throwable)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
