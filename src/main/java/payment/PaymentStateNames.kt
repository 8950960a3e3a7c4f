package payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

/*
 * The payment states under the names the payment sheet's show listener (PaymentDialogShowListener)
 * gives them: each is the state class of the same shape (its serial name tells the method).
 */

/** A saved Bancontact card. */
typealias BcmcCardState = StoredBcmCard

/** Online banking (iDEAL). */
typealias PaymentMethodDetailState = Ideal

/** A method paid in the provider's app (MB WAY). */
typealias PaymentMethodLaunchState = MBWay

/** A Bancontact card entered anew. */
typealias PaymentMethodAction = PaymentMethodState

/** A wallet the provider's payload starts (Sofort). */
typealias AdyenPayloadAction = Sofort

/** A wallet the provider's payload starts (PayPal through Adyen). */
typealias AdyenPayloadRequest = PayPal

/** A card entered anew, with the postal code when the method asks for it. */
fun PaymentMethodState(method: PaymentMethod, showZipcode: Boolean): PaymentState = CardPaymentState(method, showZipcode)
