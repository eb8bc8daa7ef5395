package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextActivity {
    /** The Activity a Context belongs to, unwrapping ContextWrappers; throws when there is none. */
    @JvmStatic
    fun find(context: Context?): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("Expected an activity context, got $context")
    }
}
