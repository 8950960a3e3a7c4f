package app.checkout.coroutines

import a6.ApiUtils
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import payment.PaymentError

suspend fun PaymentViewModel.retrySendAdditionalAuthPayload(orderId: String, paymentToken: String, payload: AuthorizationPayload) {
    try {
        isLoading = false
        // Waits 2500 ms before the single retry, which gives the network time to come back.
        ApiUtils.pause(2500)
        paymentRepository.sendAdditionalAuthPayload(orderId, paymentToken, payload).let { response ->
            isLoading = true
            // The stored card's data is fetched and the order polled only when the payment is
            // complete.
            if (isPaymentComplete(response.paymentId!!)) {
                if (payload.storePaymentCard) {
                    biometricsResponse = paymentRepository.getBioData(response.paymentId)
                }
                if (pollOrderStatus(response.orderId)) {
                    navigateToOrder(response.orderId!!)
                }
            }
        }
    } catch (throwable: Exception) {
        isLoading = true
        errorLiveData.value = PaymentError(throwable)
    }
}
