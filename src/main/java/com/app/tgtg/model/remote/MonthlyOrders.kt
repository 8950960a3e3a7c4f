package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The orders of one month; count is the number of collected or collectable ones.
 */
@Serializable
data class MonthlyOrders(
    var year: Int,
    var month: Int,
    var count: Int,
    var orders: List<Order>,
)
