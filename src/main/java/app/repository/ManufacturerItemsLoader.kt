/*
 * Fetches manufacturer items for the request given at construction, after validating the token. On
 * an HTTP 401 it refreshes the token and repeats the same request once. Any other error, a failed
 * refresh, or a failure of the repeated call propagates to the caller.
 */
package app.repository

import app.auth.TokenUtil
import id.isHttpError
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse

internal class ManufacturerItemsLoader(
    private val repository: ItemRepository,
    private val request: ManufacturerItemsRequest
) {
    suspend fun load(): ManufacturerItemsResponse {
        TokenUtil.validateToken()
        return try {
            repository.apiService.fetchManufacturerItems(request)
        } catch (e: Exception) {
            // On 401 the request is retried once after a successful token refresh
            if (e.isHttpError(401)) {
                if (TokenUtil.refreshToken()) {
                    return repository.apiService.fetchManufacturerItems(request)
                }
            }
            throw e
        }
    }
}
