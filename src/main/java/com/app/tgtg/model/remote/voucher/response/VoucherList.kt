package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.Serializable

/**
 * An absent vouchers key decodes as null.
 */
@Serializable
data class VoucherList(
    val vouchers: Array<Voucher>? = null,
)
