/*
 * Holds the app's PaymentMethods value, encoded by its own compile-time serializer rather than a
 * contextual one.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Biometrics")
class PaymentRedirectState(
    val method: PaymentMethods,
) : PaymentState()
