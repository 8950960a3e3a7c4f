/*
 * Carries a user's referral eligibility, unused referral count and coupon list, and converts them
 * to and from JSON text.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Parcelize
@Serializable
data class UserReferralResponse(@SerialName("user_qualifies_for_referral")
                                var isUserQualifiesForReferral: Boolean,
                                @SerialName("unused_referrals")
                                var unusedReferrals: Int,
                                @SerialName("user_referral_coupon_responses")
                                var userReferralCoupon: MutableList<UserReferralCoupon> = mutableListOf()) : Parcelable {
    /**
     * Default Json settings leave out fields equal to their defaults, such as an empty coupon list
     * or a null coupon state.
     */
    fun toJson(): String = Json.encodeToString(UserReferralResponse.serializer(), this)

    companion object {
        // Decoding skips undeclared keys instead of failing, and a missing coupon list becomes
        // empty.
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun fromJson(s: String): UserReferralResponse = json.decodeFromString(UserReferralResponse.serializer(), s)
    }
}
