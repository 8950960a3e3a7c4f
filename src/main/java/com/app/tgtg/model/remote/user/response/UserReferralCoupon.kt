/*
 * Holds one referral coupon's code and optional state, read from snake_case JSON keys and passable
 * between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserReferralCoupon(@SerialName("coupon_code")
                              var couponCode: String,
                              @SerialName("user_referral_coupon_state")
                              val state: CouponCodeState? = null) : Parcelable
