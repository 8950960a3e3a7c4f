/*
 * User-abort failure with no data, held as one shared object compared by identity.
 */
package payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.UserAbort")
object UserAbortPaymentState : PaymentState()
