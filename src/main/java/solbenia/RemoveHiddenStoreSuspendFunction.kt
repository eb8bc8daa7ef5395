/*
 * Asks the repository to remove one store from the current user's hidden list, then calls
 * refreshSolbeNia once that call returns, without inspecting its return value.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item

suspend fun HiddenStoresViewModel.removeHiddenStore(item: Item) {
  favoritesRepository.removeHiddenStore(RemoveHiddenStoreRequest(
      item.store.store_id, userManager.currentUser().userId))
  refreshSolbeNia()
}
