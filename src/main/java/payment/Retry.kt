/*
 * Singleton Adyen payment state with no fields, so it serializes to only its type tag.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Retry")
object Retry : PaymentState.Adyen()
