/*
 * Has no @Serializable annotation of its own. Names are read case-insensitively only where
 * OrderStateSerializer is applied.
 */
package com.app.tgtg.model.remote.order

/**
 * State of an order, also used for the state of its payment. A payment counts as done once it is
 * AUTHORIZED, CAPTURED or REDEEMED. Sent as the constant name, see [OrderStateSerializer].
 */
enum class OrderState {
    ACTIVE,
    AUTHORIZED,
    CAPTURED,
    DELIVERED,
    NOT_COLLECTED,
    REDEEMED,
    REFUNDED_OR_CANCELLED,
    SHIPPED,
    UNREDEEMED
}
