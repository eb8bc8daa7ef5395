package app.tasks

import android.util.Log

/** Logs a failed background task; [source] tells which caller started it. */
class FailureListener(private val source: Int) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Log.w("FailureListener", "Task $source failed", error)
    }
}
