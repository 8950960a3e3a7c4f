/*
 * Answer to an order cancellation; state is null when the server leaves it out.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    @SerialName("state")
    val state: CancelOrderState? = null
)
