package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A point on the map in degrees. Both coordinates default to 0.0, so LatLngInfo() is the origin.
 */
@Parcelize
@Serializable
data class LatLngInfo(
    @SerialName("latitude")
    var latitude: Double = 0.0,

    @SerialName("longitude")
    var longitude: Double = 0.0
) : Parcelable
