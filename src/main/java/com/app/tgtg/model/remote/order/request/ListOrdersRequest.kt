package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for past orders page by page; a page is a month, named by the next_page_year and
 * next_page_month of the previous result. Both null asks for the newest month.
 */
@Serializable
data class ListOrdersRequest(
    @SerialName("user_id")
    val userId: String? = null,

    @SerialName("year")
    val year: Int? = null,

    @SerialName("month")
    val month: Int? = null
)
