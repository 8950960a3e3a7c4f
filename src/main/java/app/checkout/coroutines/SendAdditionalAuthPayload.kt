/*
 * Sends an additional authorization payload and, once the payment is complete, loads bio data if
 * the card is to be stored, then polls the order status and navigates to the order. A failed host
 * lookup starts one delayed retry in viewModelScope instead of reporting failure. Any other
 * exception is posted to paymentFailed. The analytics event is tracked on every path, including
 * after a retry is launched.
 */
package app.checkout.coroutines

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import payment.PaymentError
import analytics.AnalyticsEvent

suspend fun PaymentViewModel.sendAdditionalAuthPayload(orderId: String, paymentToken: String, payload: AuthorizationPayload) {
    try {
        isLoading.postValue(true)
        paymentRepository.sendAdditionalAuthPayload(orderId, paymentToken, payload).let { response ->
            isLoading.postValue(false)
            // Navigation needs both a complete payment and a successful poll. Otherwise the call
            // ends quietly with loading cleared.
            if (isPaymentComplete(response.paymentId!!)) {

                if (payload.storePaymentCard == true) {
                    biometricsResponse = paymentRepository.getBioData(response.paymentId)
                }

                if (pollOrderStatus(response.orderId)) {
                    navigateToOrder(response.orderId!!)
                }
            }
        }
    } catch (throwable: Exception) {
        isLoading.postValue(false)
        when (throwable) {
            is UnknownHostException -> {
                // The retry runs as a separate coroutine kept in retryJob, so this call does not
                // wait for it to finish.
                retryJob = viewModelScope.launch {
                    retrySendAdditionalAuthPayload(orderId, paymentToken, payload)
                }
            }
            else -> {
                paymentFailed.postValue(PaymentError(throwable).throwable)
            }
        }
    }
    // Runs after the try and catch, so it is tracked whether the send succeeded, failed or was
    // handed to a retry.
    trackEvent(AnalyticsEvent.DEBUG_SEND_ADDITIONAL_AUTH, null)
}
