/*
 * Fetches one item for the current user. If the first request fails with HTTP 401, it refreshes
 * the token and retries once. Any other error, or a failed refresh, rethrows the original
 * exception.
 */
package payment

import app.auth.TokenUtil
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import id.isHttpError

suspend fun getItem(
    repository: PaymentRepository,
    itemId: String
): Item {
    TokenUtil.validateToken()

    return try {
        // The userId!! sits inside the try, so a missing id also reaches the catch and is rethrown
        // unless it counts as a 401.
        repository.apiService.fetchItem(
            itemId = itemId,
            request = ItemRequest().setUserId(
                repository.userRepository.getUser().userId!!
            )
        )
    } catch (exception: Exception) {
        // On 401, refresh the token once and retry the request
        if (!exception.isHttpError(401)) {
            throw exception
        }

        // The retry is outside the try, so a second 401 propagates and at most one refresh is
        // attempted.
        if (TokenUtil.refreshToken()) {
            repository.apiService.fetchItem(
                itemId = itemId,
                request = ItemRequest().setUserId(
                    repository.userRepository.getUser().userId!!
                )
            )
        } else {
            throw exception
        }
    }
}
