package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * A voucher of the user's list, with the name it is listed under; the details are fetched by id.
 */
@Serializable
data class Voucher(
    val id: String? = null,
    val state: VoucherState? = null,
    val name: String? = null,
)
