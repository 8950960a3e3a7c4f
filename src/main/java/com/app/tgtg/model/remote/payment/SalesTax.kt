package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One sales tax included in a price: its label, rate in percent and amount.
 */
@Parcelize
@Serializable
data class SalesTax(
    @SerialName("tax_description")
    val taxDescription: String? = null,

    @SerialName("tax_percentage")
    val taxPercentage: Double? = null,

    @SerialName("tax_amount")
    val taxAmount: Price? = null
) : Parcelable
