/*
 * Holds the user id and origin sent with one item fetch; both are optional and mutable.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a single-item fetch. The setters return this, so a request is built as
 * ItemRequest().setUserId(id).setOrigin(origin).
 */
@Serializable
data class ItemRequest(
    @SerialName("user_id")
    var userId: String? = null,

    @SerialName("origin")
    var origin: LatLngInfo? = null
) {
    /**
     * Changes this instance and returns it, not a copy, so calls chain.
     */
    fun setUserId(userId: String?): ItemRequest = apply { this.userId = userId }

    /**
     * Same pattern as setUserId.
     */
    fun setOrigin(origin: LatLngInfo?): ItemRequest = apply { this.origin = origin }
}
