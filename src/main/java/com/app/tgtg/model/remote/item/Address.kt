package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The postal address of a store or pickup point. Every field may be absent.
 */
@Parcelize
@Serializable
data class Address(
    @SerialName("street_address")
    var streetAddress: String? = null,

    @SerialName("city")
    var city: String? = null,

    @SerialName("pickup_country")
    var pickupCountry: PickupCountry? = null,

    @SerialName("county")
    var county: String? = null,

    @SerialName("postal_code")
    var postalCode: String? = null,

    @SerialName("state_or_province")
    var stateOrProvince: String? = null
) : Parcelable
