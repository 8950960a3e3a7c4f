package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order a RATE_ORDER bucket asks the user to rate.
 */
@Serializable
data class RatingOrder(
    @SerialName("order_id")
    val orderId: String = ""
)
