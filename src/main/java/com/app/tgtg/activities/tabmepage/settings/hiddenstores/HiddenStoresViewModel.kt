package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.Item
import events.LiveEvent
import app.navigation.StartActivityAction
import kotlinx.coroutines.launch
import repository.CheckoutConfigHolder
import repository.FavoritesRepository
import solbenia.loadSolbeNia
import solbenia.unlockHiddenStore as unlockWithKey

class HiddenStoresViewModel(
    val favoritesRepository: FavoritesRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel() {
    /** True when the last key unlocked a store, false when the server refused it or the call failed. */
    val unlockResult = MutableLiveData<Boolean>()

    val userManager: CheckoutConfigHolder get() = checkoutConfigHolder

    val itemsLiveData = MutableLiveData<List<Item>>()

    /** 0 list shown (edit action), 1 editing (save action), 2 nothing to edit. */
    val loadingState = MutableLiveData<Int>()

    val startActivityEvent = LiveEvent<StartActivityAction>()

    init {
        viewModelScope.launch { loadSolbeNia() }
    }

    fun unlockHiddenStore(key: String) {
        viewModelScope.launch { unlockWithKey(key) }
    }

    /** Reloads the hidden stores; on failure the list keeps its previous value. */
    suspend fun refreshSolbeNia() = loadSolbeNia()
}
