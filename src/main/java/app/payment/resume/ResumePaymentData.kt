package app.payment.resume

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

/**
 * Encapsulates the state needed to resume a payment session.
 * 
 * @property initTime Timestamp when the payment was initiated
 * @property selectedPaymentMethods The selected payment method for this transaction
 * @property orderId ID of the order being paid (if applicable)
 * @property paymentId ID of the payment transaction (if applicable)
 * @property isDonation Whether this is a donation flow
 * @property returnUrl Return URL after payment
 * @property itemId Item ID being purchased
 * @property hasBeenRedirected Whether user has been redirected to external payment page
 */
@Serializable
data class ResumePaymentData(
    val initTime: Long,
    val selectedPaymentMethods: PaymentMethods,
    val orderId: String?,
    val paymentId: String?,
    val isDonation: Boolean,
    val returnUrl: String?,
    val itemId: String?,
    val hasBeenRedirected: Boolean
)
