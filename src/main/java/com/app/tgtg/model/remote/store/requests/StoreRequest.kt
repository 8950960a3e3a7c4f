package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a store fetch; the store itself is named in the path. origin gives the distances.
 */
@Serializable
data class StoreRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("origin")
    val origin: LatLngInfo? = null
)
