package corruption

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences

/** Replaces a corrupt preferences file with the preferences its reset function produces. */
typealias CorruptionHandler = ReplaceFileCorruptionHandler<Preferences>
