/*
 * A PaymentState subtype with a single payload string, written with its fixed SerialName as the
 * type discriminator.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Swish")
class AdyenPayloadStart(
    val payload: String,
) : PaymentState()
