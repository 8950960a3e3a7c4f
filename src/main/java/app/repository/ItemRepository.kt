/*
 * Sends item list, favorite toggle and hidden-store unlock calls to RemoteApiService, and holds
 * discoverData, which ReloadItemCoroutine reads and patches in place. Both write calls follow the
 * same pattern: TokenUtil.validateToken runs first. If the call throws and hasStatusCode(401)
 * holds, TokenUtil.refreshToken runs and the same request is sent once more. Any other exception,
 * a failed refresh, or a failure of the second attempt reaches the caller. getListItems skips all
 * of this and passes the request straight through.
 */
package app.repository

import app.auth.Analytics
import app.auth.TokenUtil
import app.order.LocationHelper
import app.remote.api.RemoteApiService
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketSection
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import id.hasStatusCode
import config.AppConfig

class ItemRepository(
    val apiService: RemoteApiService,
    val userRepository: UserRepository,
    val locationManager: LocationHelper,
    val dispatcher: Analytics?,
) {

    /** The service the item calls go to. */
    val api: RemoteApiService get() = apiService

    var timestamp: Long = 0
    /**
     * Read once when the repository is built, so it does not follow later changes of the current
     * user.
     */
    var userId: String? = userRepository.currentUser().userId
    var discoverData: BucketSection? = null

    /**
     * Has no token check or retry, so any exception goes straight to the caller.
     */
    suspend fun getListItems(listItemRequest: ListItemRequest): ListItemResponse =
        apiService.listItems(listItemRequest)

    /**
     * Asks the server for the opposite of item.favorite. The local item is flipped only after a
     * call succeeds, so if an exception is thrown, both the item and the favorites-changed flag
     * stay as they were.
     */
    suspend fun setItemAsFavorite(item: Item): Boolean {
        // Verify token state before making request
        TokenUtil.validateToken()

        try {
            apiService.setItemFavorite(item.information.itemId,
                SetFavoriteRequest(
                    isFavorite = !item.favorite,
                )
            )
        } catch (e: Exception) {
            when {
                e.hasStatusCode(401) -> {
                    val success = TokenUtil.refreshToken()
                    if (!success) {
                        throw e // Re-throw if refresh fails
                    }
                    apiService.setItemFavorite(
                        item.information.itemId,
                        SetFavoriteRequest(
                            isFavorite = !item.favorite
                        )
                    )
                }

                else -> throw e
            }
        }

        item.changeFavorite(!item.favorite)
        // Set only after a successful call, never on failure.
        AppConfig.setHasFavoritesChanged(true)

        return item.favorite
    }

    suspend fun unlockHiddenStore(body: UnlockHiddenStoreRequest): UnlockHiddenStoreResponse {
        // Verify token state before making request
        TokenUtil.validateToken()

        return try {
            apiService.unlockHiddenStore(body)
        } catch (e: Exception) {
            when {
                e.hasStatusCode(401) -> {
                    val success = TokenUtil.refreshToken()
                    if (!success) {
                        throw e // Re-throw if refresh fails
                    }
                    apiService.unlockHiddenStore(body)
                }

                else -> throw e
            }
        }
    }
}
