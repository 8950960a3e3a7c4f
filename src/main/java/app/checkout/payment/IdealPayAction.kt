/*
 * Click action that submits an iDEAL payment: it readies the fragment for submission, then sends
 * an authorization payload built from the component state captured at construction.
 */
package app.checkout.payment

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class IdealPayAction(
    private val fragment: EmbeddedPaymentFragment,
    private val state: GenericComponentState<IdealPaymentMethod>,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        fragment.prepareSubmit()
        // The payment method is serialized to JSON text; a null payment method or a missing
        // current payment type throws NullPointerException.
        fragment.submitAuthorization(
            AuthorizationPayload(
                payloadType = "adyenAuthorizationPayload",
                payload = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString(),
                paymentType = fragment.viewModel.getCurrentPaymentMethods()?.paymentType!!.name
            )
        )
    }
}
