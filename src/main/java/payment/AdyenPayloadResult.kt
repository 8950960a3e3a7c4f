/*
 * A PaymentState subtype storing one payload string; the class SerialName identifies this subtype
 * when decoding.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Vipps")
class AdyenPayloadResult(
    val payload: String,
) : PaymentState()
