/*
 * Submits payment for an order, then finishes at once if the server already reports AUTHORIZED,
 * CAPTURED or REDEEMED. Otherwise it checks payment status and purchase completion through the
 * view model. Any returned payment id is tracked and handed to startPaymentPolling first. Failures
 * clear isLoading and post the exception to paymentFailed.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlin.coroutines.cancellation.CancellationException

class PayForOrderCoroutine(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val authorizationPayload: AuthorizationPayload,
    private val paymentMethods: PaymentMethods,
    private val amount: Long) {

    suspend operator fun invoke() {
        try {
            val paymentIntentV2 = viewModel.paymentRepository.payForOrder(
                orderId,
                authorizationPayload,
                paymentMethods.providerType!!,
                paymentMethods.paymentProvider!!
            )
            // Polling starts for any non-null id, even an empty one, before the
            // immediate-completion check runs.
            paymentIntentV2.paymentId?.let {
                viewModel.tracker.track("paymentId", it)
                viewModel.startPaymentPolling(amount, paymentMethods, orderId, it, false)
            }
            if (paymentIntentV2.state == OrderState.AUTHORIZED || paymentIntentV2.state == OrderState.CAPTURED || paymentIntentV2.state == OrderState.REDEEMED) {
                viewModel.onPaymentComplete(paymentIntentV2.orderId!!)
                return@invoke
            }
            val paymentId = paymentIntentV2.paymentId ?: return@invoke
            if (paymentId.isEmpty()) return@invoke
            viewModel.tracker.track("paymentId", paymentId)
            // Biometric data for stored cards is fetched, and completion is checked, only when the
            // status check passes.
            if (viewModel.getPaymentStatus(paymentId)) {
                if (authorizationPayload.storePaymentCard == true) {
                    viewModel.biometricsResponse = viewModel.paymentRepository.getBioData(paymentId)
                }
                if (viewModel.isPurchaseComplete(paymentIntentV2.orderId)){
                    viewModel.onPaymentComplete(paymentIntentV2.orderId!!)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a payment failure.
            throw e
        } catch (e: Exception) {
            viewModel.isLoading.postValue(false)
            viewModel.paymentFailed.postValue(e)
        }
    }
}
