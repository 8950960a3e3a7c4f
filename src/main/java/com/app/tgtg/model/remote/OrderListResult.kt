package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of orders with the server's time, which the app uses to sync its clock.
 */
@Serializable
data class OrderListResult(
    @SerialName("current_time") var currentTime: String? = null,
    @SerialName("has_more") var hasMore: Boolean? = null,
    var orders: List<Order> = emptyList(),
)
