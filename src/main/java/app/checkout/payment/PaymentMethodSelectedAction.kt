/*
 * Deletes the saved card held by a payment method wrapper. It finds the wrapper's position in the
 * checkout adapter and calls deleteCard with it in the view model's scope. Wrappers without
 * payment methods are ignored.
 */
package app.checkout.payment

import checkout.EmbeddedCheckoutFragment
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import kotlinx.coroutines.launch

class PaymentMethodSelectedAction(
    private val fragment: EmbeddedCheckoutFragment
) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(payload: PaymentMethodWrapper) {
        payload.paymentMethods?.let { paymentMethods ->
            val model = fragment.viewModel
            val index = fragment.paymentAdapter!!.items.indexOf(payload)
            model.viewModelScope.launch {
                model.deleteCard(paymentMethods, index)
            }
        }
    }
}
