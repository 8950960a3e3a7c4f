package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way to pay offered for an item or saved for the user. paymentProvider is e.g. "VOUCHER",
 * "CHARITY", "BRAINTREE" or "ADYEN"; providerType tells saved methods from new ones (e.g.
 * "adyenSavedPaymentMethod"); adyenPayload is the provider's own JSON for the method.
 * Parcelable so the selected method can be passed in a Bundle.
 */
@Parcelize
@Serializable
data class PaymentMethods(
    @SerialName("payment_provider")
    val paymentProvider: String? = null,

    @SerialName("payment_type")
    val paymentType: PaymentType? = null,

    @SerialName("provider_type")
    val providerType: String? = null,

    @SerialName("card_identifier")
    val cardIdentifier: String? = null,

    @SerialName("card_status")
    val cardStatus: CardStatus? = null,

    @SerialName("icons")
    val icons: PaymentIcons? = null,

    @SerialName("adyen_payload")
    val adyenPayload: String? = null,

    @SerialName("recurring_info")
    val recurringInfo: RecurringInfo? = null,

    @SerialName("is_preferred")
    val isPreferred: Boolean = false,

    @SerialName("show_zipcode")
    val showZipcode: Boolean = false,

    @SerialName("has_vouchers_enabled")
    val hasVouchersEnabled: Boolean = false
) : Parcelable {

    /**
     * The text a pay button shows for this method, from its recurring info.
     */
    fun getDisplayValue(): String? = paymentType?.let { recurringInfo?.getDisplayValue(it) }
}
