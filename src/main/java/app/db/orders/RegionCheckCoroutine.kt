package app.db.orders

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RegionCheckCoroutine(val repository: AuthRepository) {
    suspend fun isUs(): Boolean {
        repository.store.data.map {
            preferences -> preferences[AuthRepository.USE_US_KEY]
        }.first()?.let {
            return it
        }
        // No stored preference: fall back to the country code
        return repository.countryCode.equals("us", ignoreCase = true)
    }
}
