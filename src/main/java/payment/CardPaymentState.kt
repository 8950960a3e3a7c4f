/*
 * Pairs an Adyen PaymentMethod with a showZipcode flag as a serializable PaymentState.
 */
package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PaymentMethod is encoded only through a contextual serializer registered at runtime.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.CreditCard")
class CardPaymentState(
    @Contextual val method: PaymentMethod,
    val showZipcode: Boolean,
) : PaymentState()
