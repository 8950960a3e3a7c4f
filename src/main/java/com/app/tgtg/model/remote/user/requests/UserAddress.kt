package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A delivery address. NL and BE addresses use streetName, houseNumber and houseNumberAddition
 * instead of address1; state is only used for IT provinces. country is the ISO code.
 */
@Parcelize
@Serializable
data class UserAddress(
    var name: String? = null,
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    var phone: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    var country: String? = null,
    @SerialName("street_name")
    var streetName: String? = null,
    @SerialName("house_number")
    var houseNumber: String? = null,
    @SerialName("house_number_addition")
    var houseNumberAddition: String? = null,
) : Parcelable
