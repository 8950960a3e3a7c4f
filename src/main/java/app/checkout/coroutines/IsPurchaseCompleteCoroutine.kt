/*
 * Fetches the status of the view model's current payment and writes whether the order is complete
 * into a boolean ref that the caller reads afterwards.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import kotlin.jvm.internal.Ref

class IsPurchaseCompleteCoroutine(
    private val viewModel: PaymentViewModel,
    private val purchaseComplete: Ref.BooleanRef) {

    suspend operator fun invoke() {
        try {
            // A null paymentId or a failed call is swallowed, which leaves the ref unchanged.
            val paymentDetails = viewModel.paymentRepository.getPaymentStatus(viewModel.paymentId!!)
            purchaseComplete.element = when(paymentDetails.state){
                OrderState.CAPTURED, OrderState.REDEEMED, OrderState.AUTHORIZED -> true
                else -> false
            }
        } catch (_: Exception) {
        }
    }
}
