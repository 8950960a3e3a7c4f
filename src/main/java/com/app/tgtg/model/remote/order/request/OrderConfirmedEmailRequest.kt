package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The address the order confirmation is mailed to.
 */
@Serializable
data class OrderConfirmedEmailRequest(
    @SerialName("email")
    val email: String
)
