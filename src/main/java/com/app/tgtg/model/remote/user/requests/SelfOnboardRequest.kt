package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Turns the user into a store user: the store's country (ISO code) and its name, as entered in
 * the store signup flow.
 */
@Serializable
data class SelfOnboardRequest(
    @SerialName("country_iso")
    val countryIso: String,
    @SerialName("store_name")
    val storeName: String,
)
