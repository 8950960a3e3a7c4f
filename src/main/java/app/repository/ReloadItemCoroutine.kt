/*
 * Refetches one item by itemIdArg and writes the fresh copy back into the cached discover data
 * held by ItemRepository. Location and user ID are read before the token check, and the same
 * values are reused for the retry after a 401 and refresh. The returned item is the same object
 * that is placed in the buckets.
 */
package app.repository

import app.auth.TokenUtil
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import id.hasStatusCode

class ReloadItemCoroutine(
    private val itemRepository: ItemRepository,
    private val itemIdArg: String,
) {
    suspend fun reloadItem(): Item {
        // Current location and user ID for the request
        val currentOrigin: LatLngInfo = itemRepository.locationManager.fetchLatLng()
        val currentUserId = itemRepository.userRepository.currentUser().userId

        // Verify token state before making request
        TokenUtil.validateToken()

        val item = try {
            itemRepository.apiService.fetchItem(
                itemIdArg,
                ItemRequest().setUserId(currentUserId ?: "").setOrigin(currentOrigin)
            )
        } catch (e: Exception) {
            when {
                e.hasStatusCode(401) -> {
                    val success = TokenUtil.refreshToken()
                    if (!success) {
                        throw e // Re-throw if refresh fails
                    }
                    itemRepository.apiService.fetchItem(
                        itemIdArg,
                        ItemRequest().setUserId(currentUserId ?: "").setOrigin(currentOrigin)
                    )
                }

                else -> throw e
            }
        }

        // Replace the reloaded item in every discover bucket that holds it
        val filteredBuckets =
            itemRepository.discoverData?.rows?.filterIsInstance<DiscoverBucket>()
        filteredBuckets?.forEach {
            // The last match wins, so if an item appears twice only the later position is
            // replaced. For items [A, B, C] and a reloaded B, index is 1 and the list becomes [A,
            // B', C].
            var index = -1
            it.items?.forEachIndexed { i, o ->
                if (o.information.itemId == item.information.itemId) {
                    index = i
                }
            }
            if (index != -1) {
                // Removing and then inserting at the same index keeps the item's position. items
                // is changed in place, so anything holding discoverData sees the change.
                it.items?.removeAt(index)
                it.items?.add(index, item)
            }
        }

        return item
    }

}
