/*
 * Deserialized item list reply; missing "items" or "items_expanded_radius" keys fall back to empty
 * lists.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    var items: List<Item> = ArrayList(),
    @SerialName("items_expanded_radius")
    var itemsExpandedRadius: List<Item> = ArrayList(),
)
