/*
 * Failure payment state that wraps a throwable, which needs a contextual Throwable serializer to
 * encode.
 */
package payment

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Thrown")
class PaymentFailThrown(
    @Contextual val throwable: Throwable
) : PaymentState()
