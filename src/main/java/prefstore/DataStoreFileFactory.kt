/*
 * Builds a DataStore migration that moves chosen keys out of a SharedPreferences file. DataStore
 * calls shouldMigrate with the current data and, when it returns true, calls migrate to produce
 * the new data. It calls cleanUp once that data is written, and cleanUp deletes the listed keys
 * from the old file.
 */
package prefstore

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

object DataStoreFileFactory {
    /** Moves [keys] of the SharedPreferences file [prefsName] into the DataStore on first read. */
    @JvmStatic
    fun createMigration(context: Context, prefsName: String, keys: Set<String>): DataMigration<Preferences> =
        SharedPrefsMigration(context, prefsName, keys)
}

/**
 * Copies the listed keys with their types; a key the DataStore already holds keeps its value.
 * The copied keys are removed from the SharedPreferences file afterwards.
 */
class SharedPrefsMigration(
    private val context: Context,
    private val prefsName: String,
    private val keys: Set<String>
) : DataMigration<Preferences> {
    /**
     * Lazy, so the old file is opened only when DataStore first asks whether to migrate.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * True while any listed key is still present; once cleanUp removes them, it stays false and
     * the migration does not run again.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean =
        keys.any { sharedPreferences.contains(it) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun migrate(currentData: Preferences): Preferences {
        val migrated = currentData.toMutablePreferences()
        // These are names already in the DataStore, whatever their type; a SharedPreferences entry
        // with the same name is skipped.
        val stored = currentData.asMap().keys.map { it.name }.toSet()
        for ((name, value) in sharedPreferences.all) {
            if (name !in keys || name in stored) continue
            // Each value is written under a key of its own runtime type, so an Int stays an int
            // key and a Long stays a long key.
            when (value) {
                is Boolean -> migrated[booleanPreferencesKey(name)] = value
                is Float -> migrated[floatPreferencesKey(name)] = value
                is Int -> migrated[intPreferencesKey(name)] = value
                is Long -> migrated[longPreferencesKey(name)] = value
                is String -> migrated[stringPreferencesKey(name)] = value
                is Set<*> -> migrated[stringSetPreferencesKey(name)] = value as Set<String>
            }
        }
        return migrated.toPreferences()
    }

    override suspend fun cleanUp() {
        val editor = sharedPreferences.edit()
        keys.forEach { editor.remove(it) }
        // commit writes synchronously and reports whether it succeeded; on failure the exception
        // reaches DataStore.
        if (!editor.commit()) {
            throw java.io.IOException("Unable to delete migrated keys from SharedPreferences: $prefsName")
        }
    }
}
