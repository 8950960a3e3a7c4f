/*
 * Payment state tagged as a voucher fake door, carrying the payment method.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class name, identifies this state in encoded data.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoor")
class FakeDoorState(
    val method: PaymentMethods
) : PaymentState()
