package app.checkout.coroutines

import widget.WidgetHelper
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import payment.PaymentError
import analytics.AnalyticsEvent

suspend fun PaymentViewModel.sendAdditionalAuthPayload(orderId: String, paymentToken: String, payload: AuthorizationPayload) {
    try {
        isLoading = false
        paymentRepository.sendAdditionalAuthPayload(orderId, paymentToken, payload).let { response ->
            isLoading = true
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
        // Only an unknown host (no network or DNS) starts a retry, in the view model scope; every
        // other failure is shown as a payment error.
        when (throwable) {
            is UnknownHostException -> {
                // The job is kept in retryJob, so it can be reached later.
                retryJob = WidgetHelper.getViewModelScope(this).launch {
                    retrySendAdditionalAuthPayload(orderId, paymentToken, payload)
                }
            }
            else -> {
                errorLiveData.value = PaymentError(throwable)
            }
        }
    }
    // Sent on every path, after a success, an error or the start of a retry.
    eventLiveData.value = AnalyticsEvent.DEBUG_SEND_ADDITIONAL_AUTH
}
