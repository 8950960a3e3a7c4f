package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Login with the request token of a login link: clientId carries the token from the link.
 */
@Serializable
data class AuthByRequestTokenRequest(
    val email: String,
    val password: String,
    @SerialName("client_id")
    val clientId: String,
)
