/*
 * Serializable third-party login body: device type and provider are required, and the access token
 * may be null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("access_token")
    var accessToken: String? = null,
    @SerialName("device_type")
    var deviceType: String,
    var provider: String,
)
