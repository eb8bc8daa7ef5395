package prefmigration

import android.content.Context
import java.io.File

/**
 * Produces the file of one preferences DataStore: 2 the auth store, 3 the session store,
 * 4 the marketing store.
 */
class PreferencesMigration(val context: Context, val kind: Int) : () -> File {
    override fun invoke(): File {
        val name = when (kind) {
            2 -> "auth"
            3 -> "session"
            4 -> "marketing"
            else -> throw AssertionError(kind)
        }
        return File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
    }
}
