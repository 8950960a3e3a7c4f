package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code the user typed from the login email, for the polling id that email belongs to.
 */
@Serializable
data class AuthByRequestPinRequest(
    @SerialName("polling_id")
    val pollingId: String,
    val pin: String,
    val email: String,
)
