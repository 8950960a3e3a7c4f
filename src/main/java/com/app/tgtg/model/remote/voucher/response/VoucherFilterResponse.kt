package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

/**
 * The stores of a voucher's filter; only the list matching its filter type is read.
 */
@Serializable
data class VoucherFilterResponse(
    val whitelist: Array<FilteredStore>? = null,
    val blacklist: Array<FilteredStore>? = null,
)
