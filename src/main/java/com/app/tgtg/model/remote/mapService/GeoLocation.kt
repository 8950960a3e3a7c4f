package com.app.tgtg.model.remote.mapService

import android.os.Parcelable
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place found by the location search: the text to show and the point the map centres on.
 * Also the body of a reverse lookup.
 */
@Parcelize
@Serializable
data class GeoLocation(
    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("map_center")
    val mapCenter: LatLngInfo? = null
) : Parcelable
