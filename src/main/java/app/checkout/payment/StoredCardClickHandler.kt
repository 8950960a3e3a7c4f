/*
 * Builds the card payment request from a card form's state when the pay button is pressed, like
 * the new-card handler. Unlike that handler, it stores the card when the form's own store option
 * is enabled. It also takes the zipcode from the sheet's text field rather than from a billing
 * address.
 */
package app.checkout.payment

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class StoredCardClickHandler(
    private val fragment: EmbeddedPaymentFragment,
    private val state: CardComponentState,
    private val component: CardComponent,
    private val zipcodeEnabled: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.setTitle()
        val json = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val paymentType = fragment.checkoutViewModel.currentPaymentMethods()?.paymentType?.name
        val storePayment: Boolean = state.data.isStorePaymentMethodEnable || component.isStoredPaymentMethod()

        val authPayload = AuthorizationPayload(
            storePaymentCard = storePayment,
            paymentType = paymentType,
            payloadType = "adyenAuthorizationPayload",
            payload = json
        )

        // The typed zipcode is used only when the feature is on and the field is not empty; with
        // the feature off, any typed text is ignored.
        if (zipcodeEnabled && fragment.binding!!.inputEditText.text.toString().isNotEmpty()) {
            authPayload.zipcode = fragment.binding!!.inputEditText.text.toString()
        }

        fragment.authorizePayment(authPayload)
    }
}
