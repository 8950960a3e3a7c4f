/*
 * Observes Adyen component states for MB WAY and keeps the payment fragment's pay button in step
 * with them. The button is enabled only while the state is valid, the title and button are
 * refreshed, and the click is rebound to an MbWayPayAction holding the latest state.
 */
package app.checkout.payment

import androidx.lifecycle.Observer
import com.adyen.checkout.components.GenericComponentState
import com.app.tgtg.model.remote.payment.PaymentType
import extensions.setOnClickAction as setClickAction
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod

internal class PaymentButtonStateObserver(
    private val paymentFragment: EmbeddedPaymentFragment,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val it = value as GenericComponentState<*>
        // States that arrive after the view is gone are skipped, since binding is dereferenced
        // with !!.
        if (paymentFragment.view != null) {
            paymentFragment.binding!!.btnPay.isEnabled = it.isValid
            paymentFragment.setTitle(
                PaymentType.MBWAY.titleResId,
                androidx.activity.q_2.N(paymentFragment.getTitleData(), 1),
            )
            paymentFragment.updatePayButton()
            paymentFragment.binding!!.btnPay.setClickAction(MbWayPayAction(paymentFragment, it as GenericComponentState<MBWayPaymentMethod>))
        }
    }
}
