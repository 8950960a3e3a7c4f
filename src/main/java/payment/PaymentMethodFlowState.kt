/*
 * Serializable PaymentState holding one Adyen PaymentMethod, encoded by a contextual serializer.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding matches on this serial name, so changing it breaks earlier encoded data.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmCard")
class PaymentMethodFlowState(@Contextual val method: PaymentMethod) : PaymentState()
