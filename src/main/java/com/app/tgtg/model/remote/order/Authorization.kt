package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment authorisation: the provider's payload, the payment kind and the provider.
 */
@Serializable
data class Authorization(
    @SerialName("payload")
    val payload: AuthorizationPayload,

    @SerialName("kind")
    val kind: String,

    @SerialName("provider")
    val provider: String
)
