/*
 * Adyen payment state carrying a raw string payload, serialized as one plain string field.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.PayPal")
class PayPal(val payload: String) : PaymentState.Adyen()
