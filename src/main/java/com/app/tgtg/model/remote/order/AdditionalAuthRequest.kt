package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A further authorisation step (e.g. 3-D Secure) of a running payment.
 */
@Serializable
data class AdditionalAuthRequest(
    @SerialName("request_client_id")
    val requestClientId: String,

    @SerialName("authorization")
    val authorization: AuthorizationPayload
)
