/*
 * Carries a required device type, serialized as device_type, plus an optional email and password
 * that default to null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByEmailRequest(
    @SerialName("device_type")
    var deviceType: String,
    var email: String? = null,
    var password: String? = null,
)
