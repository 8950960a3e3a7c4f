/*
 * Loads one page of map items for a location and radius into the view model's pageList, retrying
 * once after a token refresh when the first request fails with status 401. Any other failure is
 * published to errorResult and stops the refreshing indicator.
 */
package mapsearch

import app.auth.TokenUtil
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import common.Resource
import id.hasStatusCode

internal suspend fun SearchViewModel.fetchMapItemsCoroutine(location: LatLngInfo, radius: Double, page: Int) {
    try {
        TokenUtil.validateToken()

        suspend fun fetchItems(): List<Item>? {
            val request = ListItemRequest.Builder()
                .setFilter(filtersRepository.filters)
                .setUserId(userRepository.getUser().userId!!)
                .setLocation(location)
                .setRadius(radius)
                .setPage(page)
                .setPageSize(lastPage)
                .build()
            return itemRepository.getListItems(request).items
        }

        // On a 401, refresh the token once and retry the request
        @Suppress("TooGenericExceptionCaught")
        val items = try {
            fetchItems()
        } catch (e: Exception) {
            // If the status is not 401 or the refresh reports failure, the original exception goes
            // to the outer catch.
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                fetchItems()
            } else {
                throw e
            }
        }

        // A null item list sets pageList to null; otherwise the items are copied into a new
        // ArrayList.
        pageList.value = items?.let { ArrayList(it) }

        // The request time is recorded only when the load succeeds.
        lastRequestTime = System.currentTimeMillis()
    } catch (e: Exception) {
        errorResult.value = Resource(e)
        isRefreshing.value = false
    }
}
