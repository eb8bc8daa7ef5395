package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A preferences DataStore: the auth, marketing and session stores all have this type. */
typealias AuthDataStore = DataStore<Preferences>
