package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app ignores the content; state is what the server reports.
 */
@Serializable
data class RemoveHiddenStoreResponse(
    @SerialName("state")
    val state: String? = null
)
