/*
 * Fetches one page of a single discover bucket, chosen by filler type and paging, for the user's
 * location, search radius and user id. load validates the token and runs discover; after an HTTP
 * 401 with a successful refresh it runs discover once more. Other errors propagate.
 */
package app.repository

import app.auth.TokenUtil
import app.auth.getSearchRadius
import id.isHttpError
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse

internal class SingleBucketLoader(
    private val repository: ItemRepository,
    private val paging: SingleBucketPaging,
    private val fillerType: BucketFillerType
) {
    suspend fun load(): DiscoverSingleBucketResponse {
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
            throw e
        }
    }

    private suspend fun discover(): DiscoverSingleBucketResponse {
        val location = repository.locationManager.fetchLatLng()
        // The radius is passed as getSearchRadius returns it, without the multiplication by 1000
        // used for userRadiusInMeters in the all-buckets request.
        val meters = getSearchRadius()
        val userId = repository.userRepository.getUser().userId
        // location and userId are passed by position, so they must stay the first and third
        // constructor arguments.
        val discoverRequest = DiscoverSingleBucketRequest(
            location,
            radius = meters,
            userId,
            paging,
            bucketType = fillerType
        )
        return repository.apiService.discoverSingleBucket(discoverRequest)
    }
}
