/*
 * Failure payment state for an aborted payment, carrying the AbortState that describes the abort.
 */
package payment

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Abort")
class PaymentFailAbort(
    val state: AbortState
) : PaymentState()
