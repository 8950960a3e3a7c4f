/*
 * Sends an authorization payload for a stored Bancontact card, with no encrypted payload, and asks
 * for the card to be stored.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun PaymentViewModel.payWithStoredBanContactCard(paymentMethod: PaymentMethods, locale: String, total: Long, storeId: String) {
    // The custom payload uses the fixed type "bcmc". Setting storePaymentCard to true makes the
    // additional-auth handlers load bio data after completion.
    sendAuthorizationPayload(AuthorizationPayload(storePaymentCard = true, brand = paymentMethod.paymentType!!.name, payloadType = "adyenAuthorizationPayload", customPayload = AdyenCustomPayload("bcmc", paymentMethod.cardIdentifier!!).toJson()), paymentMethod, locale, total, storeId)
}
