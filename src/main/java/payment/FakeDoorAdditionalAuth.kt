/*
 * Field-less singleton PaymentState, so decoding its serial name returns this same instance.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoorAdditionalAuth")
object FakeDoorAdditionalAuth : PaymentState()
