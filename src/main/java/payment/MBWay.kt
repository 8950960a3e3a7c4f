/*
 * Holds an Adyen PaymentMethod as one serializable kind of Adyen payment state.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag, and PaymentMethod goes through a contextual
 * serializer.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.MBWay")
class MBWay(@Contextual val method: PaymentMethod) : PaymentState.Adyen()
