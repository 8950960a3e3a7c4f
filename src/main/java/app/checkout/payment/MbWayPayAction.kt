/*
 * Click action that submits an MBWay payment from a captured component state, calling
 * prepareSubmit before submitAuthorization.
 */
package app.checkout.payment

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class MbWayPayAction(
    private val fragment: EmbeddedPaymentFragment,
    private val state: GenericComponentState<MBWayPaymentMethod>,
) : Function1<View, Unit> {
    override fun invoke(p0: View) {
        fragment.prepareSubmit()
        // The payload type is the fixed adyenAuthorizationPayload tag and the payload is the
        // serialized payment method; the paymentType name comes from the view model's current
        // payment methods, and either !! throws on null.
        fragment.submitAuthorization(
            authorizationPayload = AuthorizationPayload(
                payloadType = "adyenAuthorizationPayload",
                payload = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString(),
                paymentType = fragment.viewModel.getCurrentPaymentMethods()?.paymentType!!.name
            )
        )
    }
}
