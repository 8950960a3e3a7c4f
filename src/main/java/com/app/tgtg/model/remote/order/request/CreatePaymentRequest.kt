/*
 * Wraps one Authorization under the "authorization" key as the body of a payment request.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    @SerialName("authorization")
    val authorization: Authorization
)
