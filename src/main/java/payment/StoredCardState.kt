/*
 * A PaymentState subtype pairing a stored payment method with a showZipcode flag.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * StoredPaymentMethod is Contextual, so its serializer must be registered in the SerializersModule
 * or encoding fails; it is written under the key "method".
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredCreditCard")
class StoredCardState(
    @SerialName("method")
    @Contextual
    val paymentMethod: StoredPaymentMethod,
    val showZipcode: Boolean,
) : PaymentState()
