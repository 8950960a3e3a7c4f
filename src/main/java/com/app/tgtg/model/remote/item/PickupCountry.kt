/*
 * Country of a pickup place as the server sends it: an ISO code and a readable name, both
 * optional.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PickupCountry(
    @SerialName("iso_code")
    var isoCode: String? = null,

    @SerialName("country_name")
    var countryName: String? = null
) : Parcelable
