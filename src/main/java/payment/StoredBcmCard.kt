/*
 * Adyen payment state holding a PaymentMethods model instead of an Adyen PaymentMethod.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredBcmCard")
class StoredBcmCard(val method: PaymentMethods) : PaymentState.Adyen()
