package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a store is: its address, a free text about the place and its coordinates.
 */
@Parcelize
@Serializable
data class StoreLocation(
    @SerialName("address")
    var address: Address? = null,

    @SerialName("information")
    var information: String? = null,

    @SerialName("location")
    var location: LatLngInfo? = null
) : Parcelable
