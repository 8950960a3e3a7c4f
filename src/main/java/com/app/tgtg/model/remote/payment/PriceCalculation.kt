package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What quantity units of an order cost, with and without taxes.
 */
@Serializable
data class PriceCalculation(
    @SerialName("quantity")
    val quantity: Int = 0,

    @SerialName("price_including_taxes")
    val priceIncludingTaxes: Price? = null,

    @SerialName("price_excluding_taxes")
    val priceExcludingTaxes: Price? = null,

    @SerialName("total_applied_taxes")
    val totalAppliedTaxes: Price? = null,

    @SerialName("sales_taxes")
    val salesTaxes: List<SalesTax>? = null
)
