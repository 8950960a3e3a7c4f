package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The answer to redeeming an order: its state and the redeemed order.
 */
@Serializable
data class RedeemResponse(
    var state: String? = null,
    var order: Order? = null,
)
