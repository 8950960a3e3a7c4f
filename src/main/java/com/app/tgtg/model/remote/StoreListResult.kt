/*
 * Carries one decoded list of Store entries with page number, limit, server time text, message and
 * status code.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to an empty list, null or zero.
 */
@Serializable
data class StoreListResult(

    @SerialName("info")
    var info: List<Store>? = arrayListOf(),

    @SerialName("page_no")
    var pageNo: Int? = null,

    @SerialName("limit")
    var limit: Int? = null,

    @SerialName("servertime_utc")
    var serverTime: String? = null,

    @SerialName("msg")
    var msg: String? = null,

    @SerialName("status_code")
    var statusCode: Int = 0
)
