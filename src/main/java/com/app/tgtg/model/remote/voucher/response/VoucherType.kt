/*
 * Decoded into VoucherDetails.type, which stays null when the key is absent.
 */
package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.Serializable

/**
 * USER_REFERRAL vouchers come from a friend's invite; every other voucher is a CAMPAIGN voucher.
 */
@Serializable
enum class VoucherType {
    USER_REFERRAL,
    CAMPAIGN,
}
