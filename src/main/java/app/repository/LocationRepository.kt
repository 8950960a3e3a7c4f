/*
 * Fetches the store location list and location search results from RemoteApiService. Both methods
 * run TokenUtil.validateToken and then the call. If the call throws and hasStatusCode(401) holds,
 * TokenUtil.refreshToken runs, and the identical request is retried once only if it returns true.
 * A false refresh rethrows the first exception, any other exception is rethrown as is, and an
 * exception from the retry propagates unchanged.
 */
package app.repository

import app.auth.TokenUtil
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import id.hasStatusCode

class LocationRepository(
    val apiService: RemoteApiService,
) {
    suspend fun getLocationList(): StoreLocationListResult {
        // Verify token state before making request
        TokenUtil.validateToken()

        return try {
            apiService.listStoreLocations()
        } catch (e: Exception) {
            when {
                e.hasStatusCode(401) -> {
                    val success = TokenUtil.refreshToken()
                    if (!success) {
                        throw e // Re-throw if refresh fails
                    }
                    apiService.listStoreLocations()
                }

                else -> throw e
            }
        }
    }

    /**
     * locationRequest is reused unchanged for the retry, so the second call asks for the same
     * search.
     */
    suspend fun getLocationSearchResult(locationRequest: LocationRequest): SearchLocationResponse {
        // Verify token state before making request
        TokenUtil.validateToken()

        return try {
            apiService.searchLocations(locationRequest)
        } catch (e: Exception) {
            when {
                e.hasStatusCode(401) -> {
                    val success = TokenUtil.refreshToken()
                    if (!success) {
                        throw e // Re-throw if refresh fails
                    }
                    apiService.searchLocations(locationRequest)
                }

                else -> throw e
            }
        }
    }
}
