package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import repository.CheckoutConfigHolder
import repository.FavoritesRepository

class HiddenStoresViewModel(
    val favoritesRepository: FavoritesRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** True when the last key unlocked a store, false when the server refused it or the call failed. */
    val unlockResult = MutableLiveData<Boolean>()

    fun unlockHiddenStore(key: String) {
        viewModelScope.launch {
            val result = favoritesRepository.unlockHiddenStore(
                UnlockHiddenStoreRequest(key, checkoutConfigHolder.currentUser().userId)
            )
            // An unlocked store shows up in the favourites, so they are loaded again next time.
            if (result.isSuccess) favoritesRepository.lastRefresh = 0
            unlockResult.value = result.getOrNull()?.success == true
        }
    }

    /** Holds the signed-in user. */
    val userManager: CheckoutConfigHolder get() = checkoutConfigHolder

    /** The hidden stores, one item each. */
    val itemsLiveData = MutableLiveData<List<Item>>()

    /** Reloads the hidden stores; on failure the list keeps its previous value. */
    suspend fun refreshSolbeNia() {
        val request = ListItemRequest(userId = userManager.currentUser().userId, origin = LatLngInfo(0.0, 0.0), hiddenOnly = true)
        favoritesRepository.listItems(request).onSuccess { itemsLiveData.postValue(it.items) }
    }
}
