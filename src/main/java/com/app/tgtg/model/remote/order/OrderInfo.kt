/*
 * Wraps a single nullable state. The enum is nested, so code refers to it as
 * OrderInfo.OrderInfoState.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status poll of a new order. RESERVED lets the checkout go on; the other states end the
 * poll; null (no state, or an unknown one when the client's Json coerces input values) means
 * keep polling.
 */
@Serializable
data class OrderInfo(
    @SerialName("state")
    val state: OrderInfoState? = null
) {
    /**
     * Uses the generated enum serializer, which matches constant names exactly, with no case
     * folding.
     */
    @Serializable
    enum class OrderInfoState {
        RESERVED,
        PAID,
        REDEEMED,
        ABORTED,
        USER_ABORTED,
        CANCELLED
    }
}
