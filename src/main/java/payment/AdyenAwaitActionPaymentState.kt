/*
 * Checkout payment state that carries an Adyen await action.
 */
package payment

import com.adyen.checkout.components.model.payments.response.AwaitAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.AwaitActionAction")
class AdyenAwaitActionPaymentState(
    @Contextual val action: AwaitAction
) : PaymentState()
