/*
 * Carries one page of orders, along with the server's current time and a flag for whether more
 * pages follow.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only orders lacks a default, so decoding fails when that key is absent.
 */
@Serializable
data class ListOrders(
    @SerialName("current_time")
    var currentTime: String? = null,

    @SerialName("has_more")
    var hasMore: Boolean? = null,

    var orders: ArrayList<Order>
)
