/*
 * There is no value for any other state, so a decoded coupon is either unused or used.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * Whether a referral coupon has been used yet, sent as the constant name.
 */
@Serializable
enum class CouponCodeState {
    UNUSED,
    USED,
}
