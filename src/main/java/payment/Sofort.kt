/*
 * Adyen payment state carrying a string payload, serialized as a single string field.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Sofort")
class Sofort(val payload: String) : PaymentState.Adyen()
