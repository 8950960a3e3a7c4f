package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the account to be deleted, with the same device ids as the export request.
 */
@Serializable
data class DeleteUserRequest(
    @SerialName("advertising_id")
    val advertisingId: String? = null,
    val identifier: String? = null,
)
