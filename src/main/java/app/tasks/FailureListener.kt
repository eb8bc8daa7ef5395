package app.tasks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed background task; [source] tells which caller started it. */
class FailureListener(private val source: Int) : OnFailureListener {
    override fun onFailure(error: Exception) {
        Log.w("FailureListener", "Task $source failed", error)
    }
}
