/*
 * Each property maps a voucher enum to a string or color resource id with an exhaustive when, so a
 * new enum constant will not compile until it is mapped here.
 */
package app.voucherdetail

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState

/** The banner text of the voucher's state; the pending one takes the start date. */
val VoucherState.stateString: Int
    get() = when (this) {
        VoucherState.ACTIVE -> R.string.voucher_details_state_active
        VoucherState.PENDING -> R.string.voucher_details_state_pending
    }

/**
 * A color resource id for each state, resolved by the caller.
 */
val VoucherState.bannerColor: Int
    get() = when (this) {
        VoucherState.ACTIVE -> R.color.green_10
        VoucherState.PENDING -> R.color.beige_10
    }

val VoucherState.textColor: Int
    get() = when (this) {
        VoucherState.ACTIVE -> R.color.neutral_10
        VoucherState.PENDING -> R.color.neutral_80
    }

/** The title over the store list of a store-filtered voucher. */
val FilterType.filterString: Int
    get() = when (this) {
        FilterType.WHITELIST -> R.string.voucher_details_filter_whitelist
        FilterType.BLACKLIST -> R.string.voucher_details_filter_blacklist
        // NONE gets a title string of its own as well.
        FilterType.NONE -> R.string.voucher_details_filter_none
    }
