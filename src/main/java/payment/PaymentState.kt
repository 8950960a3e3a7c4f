package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of the checkout's payment flow, posted by the payment dialog once a method is picked and
 * kept in the saved state, so it is serializable. Each subtype is encoded under its serial name;
 * the names follow the flow: Adyen methods, Braintree, vouchers, charity and the failures.
 */
@Serializable
sealed class PaymentState {

    /** A payment handled by the Adyen components; its subtypes name the method or the next step. */
    @Serializable
    sealed class Adyen : PaymentState()

    /** A donation paid with the given charity method. */
    @Serializable
    @SerialName("com.app.tgtg.activities.checkout.PaymentState.Charity")
    class CharityState(val method: PaymentMethods) : PaymentState()
}
