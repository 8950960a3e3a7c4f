package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * country is the ISO code the user picked; tcAccepted is true when that country needs no opt-in
 * prompt.
 */
@Serializable
data class SignUpByEmailRequest(
    val country: String,
    val platform: String = "ANDROID",
    val email: String? = null,
    @SerialName("tc_accepted")
    val tcAccepted: Boolean = false,
    @SerialName("terms_and_privacy")
    val termsAndPrivacy: Boolean = false,
)
