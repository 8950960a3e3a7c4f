/*
 * Runs on each BLIK component state change, but only while the fragment's view exists. It enables
 * the pay button only for a valid state and rebinds the button's click, so a tap always submits
 * the latest state.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import id.ViewExtensions
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod

class PaymentStateObserver(private val host: PaymentFragment) : Observer<GenericComponentState<BlikPaymentMethod>> {
    override fun onChanged(value: GenericComponentState<BlikPaymentMethod>) {
        val b = host
        if (b.view != null) {
            b.binding!!.btnPay.isEnabled = value.isValid
            ViewExtensions.setClickAction(b.binding!!.btnPay, BlikPayClickAction(b, value))
        }
    }
}
