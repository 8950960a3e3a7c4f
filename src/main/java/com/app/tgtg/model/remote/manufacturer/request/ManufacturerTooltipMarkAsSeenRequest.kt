/*
 * Serializable body listing the item ids whose manufacturer tooltip should be marked as seen.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerTooltipMarkAsSeenRequest(
    @SerialName("item_ids")
    var itemIds: List<String>
)
