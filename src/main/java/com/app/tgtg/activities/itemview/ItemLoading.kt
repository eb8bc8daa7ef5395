package com.app.tgtg.activities.itemview

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.response.ItemState

/** The store of the shown item, for the store and nearby modules. */
data class StoreInfo(val store: StoreInformation)

/**
 * Loads "item_id" and publishes it with its availability, or sets hasError; loading ends either way.
 * An item that cannot be bought now gets the offers near its store as similarItems.
 */
suspend fun loadItemBlock(viewModel: ItemViewViewModel) {
    val itemId = viewModel.savedStateHandle.get<String>("item_id")
    if (!itemId.isNullOrEmpty()) {
        val request = ItemRequest(userId = viewModel.userRepository.currentUser().userId)
        viewModel.eventRepository.getItem(itemId, request)
            .onSuccess { item ->
                viewModel.hasError = false
                viewModel.mutableItem.value = item
                viewModel.mutableAvailability.value = item.itemState == ItemState.AVAILABLE && item.itemsAvailable > 0
            }
            .onFailure { viewModel.hasError = true }
    }
    viewModel.mutableLoading.value = false
    val item = viewModel.item.value ?: return
    if (viewModel.availability.value == false) {
        val request = RecommendationsListRequest(
            userId = viewModel.userRepository.currentUser().userId,
            origin = item.store.storeLocation.latLngInfo,
            itemId = item.information.itemId,
        )
        viewModel.eventRepository.getRecommendations(request)
            .onSuccess { viewModel.mutableSimilarItems.value = it }
    }
}
