/*
 * Wraps the remote order and payment endpoints in suspend calls that each follow the same pattern:
 * check the token, call the API, and on a 401 failure refresh the token and repeat the identical
 * call once. Each method builds its request body from its arguments, so a retry sends the same
 * content as the first attempt. Only the price calculation builds on other state, reading the
 * current user from the user repository on each attempt. No state is kept between calls, and
 * errors other than an accepted 401 reach the caller unchanged.
 */
package payment

import app.auth.TokenUtil
import id.hasStatusCode
import app.order.SettingsStore
import app.remote.api.RemoteApiService
import app.repository.UserRepository
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.response.PriceCalculationsResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse

class PaymentRepository(
    private val bioMetricDao: SettingsStore,
    val apiService: RemoteApiService,
    val userRepository: UserRepository
) {
    /**
     * Each attempt creates its own CancelOrderRequest with its default values, so the caller
     * supplies only the order id.
     */
    suspend fun cancelOrder(orderId: String): AbortOrderResponse {
        // This runs outside the try, so anything it throws skips the 401 retry and goes straight
        // to the caller.
        TokenUtil.validateToken()
        return try {
            apiService.abortOrder(orderId = orderId, cancelOrderRequest = CancelOrderRequest())
        } catch (e: Exception) {
            // The && short-circuits, so refreshToken runs only for a 401; if it returns false the
            // original exception is rethrown. The retry is not wrapped, so a second failure
            // propagates and there are at most two calls.
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.abortOrder(orderId = orderId, cancelOrderRequest = CancelOrderRequest())
            } else {
                throw e
            }
        }
    }


    /**
     * Both attempts build a new CreateOrderRequest from the same storeId and count, so the retry
     * repeats the first request exactly.
     */
    suspend fun createOrder(storeId: String, count: Int): CreateOrderResponse {
        TokenUtil.validateToken()
        return try {
            // The store id is sent as the `itemId` path argument, and `count` is passed through
            // without checks, so zero or negative counts are left for the server to reject.
            apiService.createOrder(
                itemId = storeId,
                createOrder = CreateOrderRequest(itemsCount = count)
            )
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.createOrder(
                    itemId = storeId,
                    createOrder = CreateOrderRequest(itemsCount = count)
                )
            } else {
                throw e
            }
        }
    }

    /**
     * The userId argument is forwarded as the paymentId parameter of fetchBiometrics.
     */
    suspend fun getBioData(userId: String): BiometricsResponse {
        TokenUtil.validateToken()
        return try {
            apiService.fetchBiometrics(paymentId = userId)
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.fetchBiometrics(paymentId = userId)
            } else {
                throw e
            }
        }
    }

    suspend fun getOrderStatus(orderId: String): OrderInfo {
        TokenUtil.validateToken()
        return try {
            apiService.fetchOrderStatus(orderId = orderId)
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.fetchOrderStatus(orderId = orderId)
            } else {
                throw e
            }
        }
    }

    /**
     * The orderId argument is passed as the itemId path value, and the same requestBody object is
     * reused on the retry.
     */
    suspend fun getPaymentMethods(
        orderId: String,
        requestBody: PaymentMethodsRequest
    ): PaymentMethodsResponse {
        TokenUtil.validateToken()
        return try {
            apiService.fetchItemPaymentMethods(itemId = orderId, data = requestBody)
        } catch (e: Exception) {
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.fetchItemPaymentMethods(itemId = orderId, data = requestBody)
            } else {
                throw e
            }
        }
    }


    suspend fun getPaymentStatus(paymentId: String): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            apiService.fetchPayment(paymentId = paymentId)
        } catch (e: Exception) {
            // On HTTP 401, retry the call once the token has been refreshed
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                apiService.fetchPayment(paymentId = paymentId)
            } else {
                throw e
            }
        }
    }

    /**
     * The result is nullable because it is the body of the wrapped response rather than a parsed
     * model thrown on failure.
     */
    suspend fun getPriceCalculations(orderId: String, withDiscount: Boolean): PriceCalculationsResponse? {
        TokenUtil.validateToken()
        return try {

            // A null userId throws NullPointerException inside the try, so it reaches the catch
            // below and is rethrown unless hasStatusCode reports 401 for it.
            val userId = userRepository.currentUser().userId!!

            val requestBody = GetPriceCalculationsRequest(
                applyDiscount = withDiscount,
                userId = userId
            )

            // The body is returned as is, so a response with no body gives null to the caller
            // instead of an exception.
            apiService.fetchPriceCalculations(itemId = orderId, request = requestBody).body()
        } catch (e: Exception) {
            // On HTTP 401, retry the call once the token has been refreshed
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                // The current user is read again on retry, so this attempt uses whatever user id
                // the repository holds after the refresh, not a value kept from the first attempt.
                val userId = userRepository.currentUser().userId!!

                val requestBody = GetPriceCalculationsRequest(
                    applyDiscount = withDiscount,
                    userId = userId
                )
                apiService.fetchPriceCalculations(itemId = orderId, request = requestBody).body()
            } else {
                throw e
            }
        }
    }

    /**
     * The three authorization values are nested into one Authorization inside the
     * CreatePaymentRequest. For example, a kind and provider pair plus the payload becomes the
     * single authorization field of the body.
     */
    suspend fun payForOrder(
        orderId: String,
        authPayload: AuthorizationPayload,
        paymentKind: String,
        paymentProvider: String
    ): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            val requestBody = CreatePaymentRequest(
                authorization = Authorization(
                    payload = authPayload,
                    kind = paymentKind,
                    provider = paymentProvider
                )
            )
            apiService.payForOrder(orderId, requestBody)
        } catch (e: Exception) {
            // On HTTP 401, retry the call once the token has been refreshed
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                // The body is rebuilt from the same arguments, so the repeated payment call
                // carries identical content to the first one.
                val requestBody = CreatePaymentRequest(
                    authorization = Authorization(
                        payload = authPayload,
                        kind = paymentKind,
                        provider = paymentProvider
                    )
                )
                apiService.payForOrder(orderId, requestBody)
            } else {
                throw e
            }
        }
    }

    /**
     * This sends a further authorization payload for an existing order, tagged with the caller's
     * requestClientId, and returns the resulting payment state.
     */
    suspend fun sendAdditionalAuthPayload(
        orderId: String,
        requestClientId: String,
        authPayload: AuthorizationPayload
    ): PaymentResponse {
        TokenUtil.validateToken()
        return try {
            val requestBody = AdditionalAuthRequest(
                requestClientId = requestClientId,
                authorization = authPayload
            )

            apiService.authorizePayment(orderId, requestBody)
        } catch (e: Exception) {
            // On HTTP 401, retry the call once the token has been refreshed
            if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                // As in payForOrder, the retry rebuilds an equal AdditionalAuthRequest rather than
                // reusing the first instance.
                val requestBody = AdditionalAuthRequest(
                    requestClientId = requestClientId,
                    authorization = authPayload
                )
                apiService.authorizePayment(orderId, requestBody)
            } else {
                throw e
            }
        }
    }
}
