package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks whether the login started for this polling id has been accepted yet; device_type is always
 * sent, like in the email authentication request.
 */
@Serializable
data class AuthByRequestPollingIdRequest(
    @SerialName("polling_id")
    val pollingId: String,
    val email: String? = null,
    @Required @SerialName("device_type")
    val deviceType: String? = "ANDROID",
)
