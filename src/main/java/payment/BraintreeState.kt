/*
 * A stateless PaymentState singleton; as an object, it serializes to little more than its type
 * name.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.Venmo")
object BraintreeState : PaymentState()
