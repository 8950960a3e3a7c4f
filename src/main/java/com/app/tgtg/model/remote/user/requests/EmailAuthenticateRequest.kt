/*
 * Request body for email authentication: device_type is always written, but a default null email
 * is left out unless the encoder writes defaults.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    @Required @SerialName("device_type") var deviceType: String? = "ANDROID",
    var email: String? = null,
)
