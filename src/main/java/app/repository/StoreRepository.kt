/*
 * Fetches one store's information, checking the token first and repeating the request once after a
 * 401 when a token refresh succeeds.
 */
package app.repository

import app.auth.TokenUtil
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import id.isHttpError

class StoreRepository(
    val apiService: RemoteApiService,
) {
    suspend fun getStore(storeId: String, accessToken: String, locationInfo: LatLngInfo): StoreInformation {
        TokenUtil.validateToken()
        return try {
            apiService.fetchStore(accessToken, StoreRequest(storeId, locationInfo))
        } catch (e: Exception) {
            // On 401 the token is refreshed once and the request repeated
            if (e.isHttpError(401) && TokenUtil.refreshToken()) {
                // A failure of this repeat is not caught and reaches the caller.
                apiService.fetchStore(accessToken, StoreRequest(storeId, locationInfo))
            } else {
                // Any non-401 error, or a 401 whose refresh returns false, is rethrown unchanged.
                throw e
            }
        }
    }
}
