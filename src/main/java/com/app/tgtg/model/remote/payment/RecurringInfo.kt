/*
 * Builds the label that PaymentMethods.getDisplayValue shows for a saved method, choosing by
 * payment type between the masked last card digits and the display name.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What identifies a saved payment method to the user: the last digits of a card or the name of a
 * voucher or wallet.
 */
@Parcelize
@Serializable
data class RecurringInfo(
    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("card_last_digits")
    val cardLastDigits: String? = null
) : Parcelable {

    /**
     * Cards show their last digits behind dots when they are known; everything else shows its
     * name.
     */
    fun getDisplayValue(paymentType: PaymentType): String? = when (paymentType) {
        // For the three card kinds, "1234" gives "•••• 1234". Null or empty digits fall back to
        // displayName, which may itself be null.
        PaymentType.CREDITCARD, PaymentType.BCMCCARD, PaymentType.BANCONTACT_CARD ->
            if (cardLastDigits.isNullOrEmpty()) displayName else "•••• $cardLastDigits"
        else -> displayName
    }
}
