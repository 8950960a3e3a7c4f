/*
 * Fetches one item for the donation screen, with the current user's id in the request, after
 * validating the auth token. On a 401 failure with a successful refresh, it builds the request
 * again and repeats the fetch once. Any other failure, or a failed refresh, rethrows the original
 * exception.
 */
package app.donations.coroutines

import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import id.hasStatusCode
import app.auth.TokenUtil

suspend fun donationItemCoroutine(model: DonationViewModel, itemId: String): Any? {
    // Validation sits outside the try, so its own exceptions propagate without reaching the retry
    // path.
    TokenUtil.validateToken()
    try {
        val userId = model.userRepository.currentUser().userId
        val request = ItemRequest().setUserId(userId ?: "")
        return model.apiService.fetchItem(itemId, request)
    } catch (e: Exception) {
        // On 401, retry once after a successful token refresh
        if (!e.hasStatusCode(401) || !TokenUtil.refreshToken()) throw e
        // The user is read again after the refresh, and a second failure propagates to the caller.
        val userId2 = model.userRepository.currentUser().userId
        val request2 = ItemRequest().setUserId(userId2 ?: "")
        return model.apiService.fetchItem(itemId, request2)
    }
}
