package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * tokenId is the access token from the provider named by signUpVendorId ("GOOGLE" or
 * "FACEBOOK").
 */
@Serializable
data class SignUpByThirdPartyRequest(
    @SerialName("token_id")
    val tokenId: String,
    val platform: String = "ANDROID",
    @SerialName("sign_up_vendor_id")
    val signUpVendorId: String,
    val country: String,
    @SerialName("tc_accepted")
    val tcAccepted: Boolean = false,
    @SerialName("terms_and_privacy")
    val termsAndPrivacy: Boolean = false,
)
