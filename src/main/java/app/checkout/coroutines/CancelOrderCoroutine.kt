/*
 * Asks the payment repository to cancel one order and publishes AbortSuccess or AbortFailure on
 * the view model's cancelResult.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import payment.AbortFailure
import payment.AbortSuccess

class CancelOrderCoroutine(
    private val viewModel: PaymentViewModel,
    private val orderId: String) {

    suspend operator fun invoke() {
        try {
            // A null state from the server is turned into an exception, so it ends up as
            // AbortFailure.
            viewModel.cancelResult.setValue(
                AbortSuccess(
                    viewModel.paymentRepository.cancelOrder(orderId).state
                        ?: throw Exception("Null from server")
                )
            )
        } catch (e: Exception) {
            viewModel.cancelResult.setValue(AbortFailure(e))
        }
    }
}
