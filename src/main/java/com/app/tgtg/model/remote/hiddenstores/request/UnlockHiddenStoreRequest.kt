package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlocks the hidden store that the code belongs to for this user.
 */
@Serializable
data class UnlockHiddenStoreRequest(
    @SerialName("code")
    val code: String,

    @SerialName("user_id")
    val userId: String?
)
