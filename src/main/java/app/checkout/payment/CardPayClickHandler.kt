/*
 * Turns a card form's state into a payment request when the pay button is pressed. The form's
 * method details are serialized to JSON and marked as an Adyen payload. The request is then handed
 * to the fragment, which sends it through its payment view model.
 */
package app.checkout.payment

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class CardPayClickHandler(
    private val fragment: EmbeddedPaymentFragment,
    private val state: CardComponentState,
    private val component: CardComponent,
    private val zipcodeEnabled: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.setTitle()
        val json = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val paymentType = fragment.checkoutViewModel.currentPaymentMethods()?.paymentType?.name
        val storePayment: Boolean = fragment.binding!!.storeCheckBox.isChecked || component.isStoredPaymentMethod()

        val authPayload = AuthorizationPayload(
            storePaymentCard = storePayment,
            paymentType = paymentType,
            payloadType = "adyenAuthorizationPayload",
            payload = json
        )

        // The zipcode is attached only when the feature is enabled and the billing address has a
        // non-empty postal code; a null or blank code leaves it unset.
        if (zipcodeEnabled && !state.data.billingAddress?.postalCode.isNullOrEmpty()) {
            authPayload.zipcode = state.data.billingAddress?.postalCode
        }

        fragment.authorizePayment(authPayload)
    }
}
