package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A delivery order the user can still rate.
 */
@Serializable
data class ManufacturerRateableOrder(
    @SerialName("order_id")
    val orderId: String? = null,

    @SerialName("item_name")
    val itemName: String? = null
)
