/*
 * Wraps an Adyen PaymentMethod as a PaymentState; the serial name, not the class name, identifies
 * it when decoded.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.GooglePay")
class PaymentMethodState(@Contextual val method: PaymentMethod) :
    PaymentState()
