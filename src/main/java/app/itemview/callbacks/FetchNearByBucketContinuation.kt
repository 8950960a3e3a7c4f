/*
 * Builds a request for up to ten in-stock items near the user, sends it through the item
 * repository and publishes the returned items as similar items. The current item's saved id is
 * attached as the sold-out item only when that item has no stock. A 401 failure is retried once,
 * and only after a successful token refresh. Any other failure, or a failed retry, lands in the
 * outer catch, which only clears the loading flag.
 */
package app.itemview.callbacks

import androidx.activity.q_2
import app.auth.TokenUtil
import app.auth.getSearchRadius
import app.auth.hasStock
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchFilters
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import id.isHttpError

suspend fun ItemViewViewModel.fetchNearByBucket() {
    try {
        // The radius is converted from kilometres to miles when the check asks for it
        val listItemRequest = ListItemRequest.Builder().setFilter(SearchFilters.toJson(filtersRepository.value)).setUserId(userRepository.getUser().userId!!)
            .setLocation(locationManager.fetchLatLng()).setPageSize(10)
            .setRadius(getSearchRadius().let { if (q_2.x0()) it * 0.621371 else it }).setWithStockOnly(true)

        // If no item is loaded yet, no sold-out id is attached.
        itemLiveData.value?.also { item ->
            if (!hasStock(item)) {
                savedStateHandle.get<String>("item_id")?.also {
                    listItemRequest.setSoldOutItemId(it)
                }
            }
        }
        TokenUtil.validateToken()
        val listItemResponse = try {
            itemRepository.getListItems(listItemRequest.build())
        } catch (error: Exception) {
            if (error.isHttpError(401) && TokenUtil.refreshToken()) {
                itemRepository.getListItems(listItemRequest.build())
            } else throw error
        }
        isLoading.value = false

        similarItems.value = listItemResponse.items

        hasSuggestion = listItemResponse.items.isNotEmpty()

    } catch (error: Throwable) {
        // On failure, similarItems and hasSuggestion keep whatever values they held before.
        isLoading.value = false
    }
}
