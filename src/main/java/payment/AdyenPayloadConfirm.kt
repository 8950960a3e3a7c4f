/*
 * A PaymentState subtype holding one payload string, encoded under its own fixed polymorphic type
 * name.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Twint")
class AdyenPayloadConfirm(
    val payload: String,
) : PaymentState()
