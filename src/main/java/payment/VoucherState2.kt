/*
 * PaymentState carrying a PaymentMethods value, with its serial name as the polymorphic type
 * discriminator.
 */
package payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.Voucher")
class VoucherState2(val method: PaymentMethods) : PaymentState()
