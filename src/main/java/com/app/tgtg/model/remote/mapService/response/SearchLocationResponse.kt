package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The places matching a search; an empty list means nothing was found.
 */
@Serializable
data class SearchLocationResponse(
    @SerialName("locations")
    val locations: List<GeoLocation>? = ArrayList()
)
