/*
 * Resends an additional authorization payload once, after a fixed delay, and runs the same
 * completion steps as the first attempt. If the payment is complete, it loads bio data for a
 * stored card, polls the order status and opens the order. Any exception clears loading and
 * reports the failure, with no further retry.
 */
package app.checkout.coroutines

import utils.ApiUtils
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import payment.PaymentError

suspend fun PaymentViewModel.retrySendAdditionalAuthPayload(orderId: String, paymentToken: String, payload: AuthorizationPayload) {
    try {
        isLoading.postValue(true)
        // Waits 2500 ms before resending, which gives the host lookup time before the second try.
        ApiUtils.pause(2500)
        paymentRepository.sendAdditionalAuthPayload(orderId, paymentToken, payload).let { response ->
            isLoading.postValue(false)
            if (isPaymentComplete(response.paymentId!!)) {
                if (payload.storePaymentCard == true) {
                    // Bio data is looked up by the payment id, not the card identifier.
                    biometricsResponse = paymentRepository.getBioData(response.paymentId)
                }
                if (pollOrderStatus(response.orderId)) {
                    navigateToOrder(response.orderId!!)
                }
            }
        }
    } catch (throwable: Exception) {
        isLoading.postValue(false)
        paymentFailed.postValue(PaymentError(throwable).throwable)
    }
}
