/*
 * Handles a tap on the BLIK pay button. It marks the fragment as preparing, serializes the
 * component state's payment method to JSON, and submits that JSON as an Adyen authorization
 * payload tagged with the name of the selected payment type.
 */
package app.checkout.payment

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class BlikPayClickAction(
    private val host: PaymentFragment,
    private val state: GenericComponentState<BlikPaymentMethod>,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val h = host
        h.submitPreparing()
        // The payment method and the selected method's payment type are both force-unwrapped, so a
        // click with either of them unset throws.
        val json = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        h.submitPayload(
            AuthorizationPayload(
                paymentType = h.viewModel.selectedMethods?.paymentType!!.name,
                payloadType = "adyenAuthorizationPayload",
                payload = json,
            )
        )
    }
}
