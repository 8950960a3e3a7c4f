package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the price of each quantity of an order, with or without the user's discount.
 */
@Serializable
data class GetPriceCalculationsRequest(
    @SerialName("apply_discount")
    val applyDiscount: Boolean,

    @SerialName("user_id")
    val userId: String
)
