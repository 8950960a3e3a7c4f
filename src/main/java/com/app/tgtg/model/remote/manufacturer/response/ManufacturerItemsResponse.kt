package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of delivery items.
 */
@Serializable
data class ManufacturerItemsResponse(
    @SerialName("manufacturer_items")
    val manufacturerItems: List<ManufacturerItem>? = null
)
