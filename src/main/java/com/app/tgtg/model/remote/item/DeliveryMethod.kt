/*
 * HOME_AND_PICKUP is its own value, not a combination of the other two.
 */
package com.app.tgtg.model.remote.item

/**
 * How a store hands its items over; sent as the constant name.
 */
enum class DeliveryMethod {
    HOME,
    PICKUP,
    HOME_AND_PICKUP
}
