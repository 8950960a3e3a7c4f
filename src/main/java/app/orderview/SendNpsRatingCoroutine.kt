package app.orderview

import app.auth.TokenUtil
import id.isHttpError
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

/**
 * Best-effort: any failure, including a failed retry, is swallowed and never reaches the caller.
 */
suspend fun OrderViewModel.sendNpsRating(orderId: String, rating: OrderRatingItem) {
    try {
        // The token is checked before the first call.
        TokenUtil.validateToken()
        try {
            apiService.rateOrder(orderId, rating)
        } catch (e: Exception) {
            // Retries once after a token refresh when the call was rejected with 401
            if (e.isHttpError(401) && TokenUtil.refreshToken()) {
                apiService.rateOrder(orderId, rating)
            } else {
                throw e
            }
        }
    } catch (e: Throwable) {
        // Failures are ignored
    }
}
