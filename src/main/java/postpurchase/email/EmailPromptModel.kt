/*
 * Sends the order-confirmed email for a receipt once the auth token checks out, and retries once
 * after a token refresh when the server answers 401. updateUser is the entry point. Failures from
 * token validation, the send, the refresh and the retry are all passed to postErrorToMain with the
 * activity instead of propagating.
 */
package postpurchase.email

import android.app.Activity
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import app.remote.api.ApiClientProvider
import app.remote.api.RemoteApiService as ApiService
import id.hasStatusCode
import app.auth.TokenUtil
import app.auth.postErrorToMain

class EmailPromptModel(private val activity: Activity) : EmailModelContract {

    /**
     * The email is sent only when validateToken returns without throwing; a validation failure is
     * reported and no request is made.
     */
    suspend fun updateUser(email: String?, receiptId: String?) {
        runCatching {
            TokenUtil.validateToken()
        }.onSuccess {
            // token is valid, send the email
            sendOrderConfirmedEmail(email, receiptId)
        }.onFailure { e ->
            postErrorToMain(activity, e)
        }
    }

    // Creates the shared provider on first use.
    private fun apiService(): ApiService {
        if (ApiClientProvider.instance == null) {
            ApiClientProvider.instance = ApiClientProvider()
        }
        return ApiClientProvider.instance!!.apiService
    }

    private suspend fun sendOrderConfirmedEmail(
        email: String?,
        receiptId: String?
    ) {
        runCatching {
            // The !! asserts turn a null receipt id or email into an exception that the onFailure
            // branch below reports.
            apiService().sendOrderConfirmedEmail(receiptId!!, OrderConfirmedEmailRequest(email!!))
        }.onSuccess {
            // runCatching's callbacks are inline, so these returns leave sendOrderConfirmedEmail
            // itself.
            return
        }.onFailure { e ->
            if (e is Exception && e.hasStatusCode(401)) {
                runCatching {
                    // A true result triggers a single retry; false falls through to reporting the
                    // original 401 error.
                    TokenUtil.refreshToken()
                }.onSuccess { shouldRefresh ->
                    if (shouldRefresh) {
                        // retry once with the refreshed token
                        runCatching {
                            apiService().sendOrderConfirmedEmail(receiptId!!, OrderConfirmedEmailRequest(email!!))
                        }.onFailure { retryError ->
                            postErrorToMain(activity, retryError)
                        }
                        // Returns whether or not the retry succeeded, so only the retry's error is
                        // reported, not the original 401.
                        return
                    }
                }.onFailure { loginError ->
                    postErrorToMain(activity, loginError)
                    return
                }
            }
            postErrorToMain(activity, e)
        }
    }
}
