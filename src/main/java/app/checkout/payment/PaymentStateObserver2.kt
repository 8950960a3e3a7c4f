/*
 * On each payment component state, updates the pay button: it is enabled by the state's validity,
 * and its click action is replaced by one holding this latest state.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import extensions.setOnClickAction as setClickAction
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod

class PaymentStateObserver2(
    private val fragment: EmbeddedPaymentFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = value as GenericComponentState<IdealPaymentMethod>
        val flag = fragment
        // Skips updates while the fragment has no view, since the binding is used with !!.
        if (flag.view != null) {
            flag.binding!!.btnPay.isEnabled = state.isValid
            flag.binding!!.btnPay.setClickAction(
                IdealPayAction(flag, state)
            )
        }
    }
}
