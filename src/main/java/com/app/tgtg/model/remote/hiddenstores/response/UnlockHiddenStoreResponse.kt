package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * state is "OK" or "ALREADY_UNLOCKED" on success, another value otherwise.
 */
@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("state")
    val state: String? = null
)
