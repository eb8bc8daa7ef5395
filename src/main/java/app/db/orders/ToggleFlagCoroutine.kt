/*
 * Sets the stored flag under the shared key to use_us and returns the preferences as saved by the
 * edit.
 */
package app.db.orders

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class ToggleFlagCoroutine(val repository: AuthRepository, val use_us: Boolean) {
    suspend fun toggleFlag(): Preferences {
        return repository.store.edit { preferences ->
            preferences[AuthRepository.USE_US_KEY] = use_us
        }
    }
}
