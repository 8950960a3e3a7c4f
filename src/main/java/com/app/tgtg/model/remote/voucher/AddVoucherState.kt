/*
 * OK means the code was added. Every other value gives the reason the code was refused.
 */
package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Outcome of adding a voucher code, sent as the constant name.
 */
@Serializable
enum class AddVoucherState {
    OK,
    NOT_VALID,
    ALREADY_USED,
    EXPIRED,
    CAMPAIGN_NOT_ACTIVE,
    NO_ITEMS_LEFT_IN_CAMPAIGN,
    NO_SEATS_LEFT,
    USER_NOT_ELIGIBLE,
}
