package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reserves itemsCount units of the item named in the path.
 */
@Serializable
data class CreateOrderRequest(
    @SerialName("items_count")
    val itemsCount: Int
)
