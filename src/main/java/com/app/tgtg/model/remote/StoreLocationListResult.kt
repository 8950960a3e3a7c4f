/*
 * Wraps a decoded list of LatLngInfo entries; a missing info key yields an empty list.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationListResult (
    @SerialName("info")
    var info: List<LatLngInfo>? = arrayListOf()

)
