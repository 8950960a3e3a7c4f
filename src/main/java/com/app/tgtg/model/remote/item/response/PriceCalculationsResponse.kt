/*
 * Deserialized price reply: the JSON "items" array maps to prices, defaulting to an empty list
 * when absent.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.payment.PriceCalculation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceCalculationsResponse(
    @SerialName("items")
    var prices: List<PriceCalculation> = ArrayList(),
)
