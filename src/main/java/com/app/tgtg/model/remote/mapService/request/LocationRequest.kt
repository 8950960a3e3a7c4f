package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The text typed into the location picker's search field.
 */
@Serializable
data class LocationRequest(
    @SerialName("query")
    val query: String
)
