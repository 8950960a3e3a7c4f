/*
 * VoucherDetails.filterType defaults to NONE, and VoucherFilterResponse carries the whitelist or
 * blacklist that the type selects.
 */
package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Which stores a voucher is valid in: all (NONE), only the listed ones (WHITELIST) or all but the
 * listed ones (BLACKLIST).
 */
@Serializable
enum class FilterType {
    NONE,
    WHITELIST,
    BLACKLIST,
}
