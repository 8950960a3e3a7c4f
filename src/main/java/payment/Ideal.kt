/*
 * Wraps an Adyen PaymentMethod as a serializable kind of Adyen payment state.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializing needs a contextual PaymentMethod serializer registered in the SerializersModule.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Ideal")
class Ideal(@Contextual val method: PaymentMethod) : PaymentState.Adyen()
