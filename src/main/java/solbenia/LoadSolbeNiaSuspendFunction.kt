/*
 * Fetches the current user's hidden stores from the favorites repository and posts the returned
 * items to the view model's item list.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse

suspend fun HiddenStoresViewModel.loadSolbeNia() {
  // The user id is force-unwrapped, so a user without one throws here before any request is sent.
  var result: Result<ListItemResponse> = favoritesRepository.listItems(ListItemRequest.Builder().setUserId(
      userManager.currentUser().userId!!).setLocation(LatLngInfo(0.0,
      0.0)).setHiddenOnly(true).build())
  // A failed call posts nothing, so observers keep whatever list they had.
  if (result.isSuccess) {
    val response: ListItemResponse = result.getOrNull() as ListItemResponse
    itemsLiveData.postValue(response.items)
  }
}
