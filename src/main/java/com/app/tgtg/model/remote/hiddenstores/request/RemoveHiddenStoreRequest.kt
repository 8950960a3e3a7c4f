package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Removes an unlocked hidden store from this user's list.
 */
@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    val storeId: String?,

    @SerialName("user_id")
    val userId: String?
)
