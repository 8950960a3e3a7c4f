/*
 * Builds a discover request for all supported buckets from the device location, search radius and
 * user id, sends it through the repository's API service, and tells an optional callback whether
 * favourites still have items available. load calls fetchBuckets, which validates the token and
 * then runs discover. It runs discover a second time only after an HTTP 401 followed by a
 * successful refresh. The callback runs on the Main dispatcher after the response arrives and
 * before load returns it.
 */
package app.repository

import app.auth.TokenUtil
import app.auth.getSearchRadius
import app.favorites.FavoritesCallback
import id.isHttpError
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BucketsLoader(
    private val repository: ItemRepository,
    private val callback: FavoritesCallback? = null,
    private val includeAll: Boolean? = null,
    private val supportedBuckets: List<SupportedBucket>
) {
    suspend fun load(): DiscoverAllBucketsResponse {
        val response = fetchBuckets()

        // Only the first FAVORITES bucket is checked for items still available
        val favoritesFilled = response.discoverBuckets.firstOrNull { it.displayType == "FAVORITES" }?.items?.any { item -> item.itemsAvailable > 0 } == true

        // With a null callback, execution still switches to Main, but nothing is called.
        withContext(Dispatchers.Main) {
            callback?.onFavoritesLoaded(favoritesFilled)
        }
        return response
    }

    private suspend fun fetchBuckets(): DiscoverAllBucketsResponse {
        TokenUtil.validateToken()

        return try {
            discover()
        } catch (e: Exception) {
            // On 401 the request is retried once after a successful token refresh
            if (e.isHttpError(401)) {
                if (TokenUtil.refreshToken()) {
                    return discover()
                }
            }
            // Any other error, or a 401 whose refresh fails, propagates unchanged; a failure of
            // the retry also propagates.
            throw e
        }
    }

    private suspend fun discover(): DiscoverAllBucketsResponse {
        val location = repository.locationManager.fetchLatLng()
        // A search radius of 5 becomes 5000 here.
        val meters = getSearchRadius() * 1000
        val userId = repository.userRepository.getUser().userId
        val discoverRequest = DiscoverAllBucketsRequest(
            location,
            userRadiusInMeters = meters,
            supportedBuckets = supportedBuckets,
            userId = userId,
            experiment = DiscoverRequestConstants.EXPERIMENT.value.toString(),
            includeOfflineStores = includeAll,
            debugMode = DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean()
        )
        return repository.apiService.discoverAllBuckets(discoverRequest)
    }
}
