/*
 * Wraps one string payload as a serializable PaymentState under a fixed serial name.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmMobile")
class AdyenPayloadState(val payload: String) : PaymentState()
