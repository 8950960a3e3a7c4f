package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The place at the looked-up point, or null if there is none.
 */
@Serializable
data class ReverseLookupResponse(
    @SerialName("location")
    val location: GeoLocation? = null
)
