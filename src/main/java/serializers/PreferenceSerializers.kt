package serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** What each store is reset to when its file is corrupt: it starts over empty. */
object PreferenceSerializers {
    @JvmField
    val authReset: (CorruptionException) -> Preferences = { emptyPreferences() }

    @JvmField
    val marketingReset: (CorruptionException) -> Preferences = { emptyPreferences() }

    @JvmField
    val sessionReset: (CorruptionException) -> Preferences = { emptyPreferences() }
}
