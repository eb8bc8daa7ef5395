package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import repository.CheckoutConfigHolder
import repository.FavoritesRepository

class HiddenStoresViewModel(
    val favoritesRepository: FavoritesRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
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
