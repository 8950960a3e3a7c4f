package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data of the "Me" page; either part may be absent.
 */
@Serializable
data class MePageResponse(
    val impact: Impact? = null,
    @SerialName("user_referral_response")
    val userReferralResponse: UserReferralResponse? = null,
)
