/*
 * Serializable body whose single required field is written under the key redeeming_user_name.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemCharityOrderRequest(
    @SerialName("redeeming_user_name")
    val redeemingUserName: String
)
