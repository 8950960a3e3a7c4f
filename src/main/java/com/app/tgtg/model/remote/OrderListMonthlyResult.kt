package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the order history, grouped by month; the next page starts at nextPageYear and
 * nextPageMonth.
 */
@Serializable
data class OrderListMonthlyResult(
    @SerialName("magic_bag_count") var magicBagCount: Int? = null,
    @SerialName("monthly_orders") var monthlyOrders: List<MonthlyOrders>? = null,
    @SerialName("has_more") var hasMore: Boolean? = null,
    @SerialName("next_page_year") var nextPageYear: Int? = null,
    @SerialName("next_page_month") var nextPageMonth: Int? = null,
)
