package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code as the user typed it.
 */
@Serializable
data class AddVoucherRequest(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("voucher_code")
    val voucherCode: String,
)
