/*
 * Failure payment state with an optional reason, which may be null.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Failed")
class PaymentFailFailed(
    val reason: String?
) : PaymentState()
