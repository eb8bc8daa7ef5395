/*
 * Unlocks a hidden store for the current user and reports through unlockResult whether the store
 * ended up unlocked.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse

suspend fun HiddenStoresViewModel.unlockHiddenStore(storeId: String) {
  var result: Result<UnlockHiddenStoreResponse?> = favoritesRepository.unlockHiddenStore(
      UnlockHiddenStoreRequest(storeId, userManager.currentUser().userId))
  if (result.isSuccess) {
    val unlockHiddenStoreResponse: UnlockHiddenStoreResponse? = result.getOrNull() as UnlockHiddenStoreResponse?
    var state: String? = unlockHiddenStoreResponse?.state
    // Case is ignored, so "ok" also counts, while a null response or state gives false. The
    // refresh timestamp is reset after any successful call, whatever the state.
    unlockResult.setValue(state.equals("OK", true) || state.equals("ALREADY_UNLOCKED", true))
    favoritesRepository.lastRefresh = 0
  }
  // A Result is either success or failure, so exactly one value is set, and a failure always
  // reports false.
  if (result.isFailure) {
    unlockResult.setValue(false)
  }
}
