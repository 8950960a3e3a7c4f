/*
 * Holds the same single PaymentMethod as its sibling states; only its serial name tells them apart
 * in encoded data.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Blik")
class PaymentMethodSelected(@Contextual val method: PaymentMethod) :
    PaymentState()
