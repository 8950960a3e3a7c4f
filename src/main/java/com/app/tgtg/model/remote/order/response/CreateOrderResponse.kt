/*
 * All fields are mutable and default to null, so a reply that carries only a state still decodes.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a reservation: its state, and on SUCCESS the order and the address it ships to.
 */
@Serializable
data class CreateOrderResponse(
    var state: CreateOrderState? = null,
    var order: Order? = null,
    @SerialName("user_address") var userAddress: UserAddress? = null,
) {
    /**
     * These are the possible outcomes of a reservation. Every value other than SUCCESS names a
     * reason, such as stock, limits or blocking.
     */
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT,
        INSUFFICIENT_STOCK,
        OVER_USER_WINDOW_LIMIT,
        SALE_CLOSED,
        USER_BLOCKED,
    }
}
