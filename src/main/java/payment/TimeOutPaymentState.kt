/*
 * Timeout failure with no data, so one shared object serves every use.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.TimeOut")
object TimeOutPaymentState : PaymentState()
