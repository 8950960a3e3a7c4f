/*
 * Used as the state field of both Voucher list entries and VoucherDetails.
 */
package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * ACTIVE vouchers can be used now; PENDING ones become valid at their validFrom date.
 */
@Serializable
enum class VoucherState {
    ACTIVE,
    PENDING,
}
