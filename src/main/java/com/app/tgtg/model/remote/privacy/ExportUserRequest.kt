package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for a copy of the user's data to be mailed to email. advertisingId is null when ad
 * tracking is limited or unreadable; identifier is this install's id.
 */
@Serializable
data class ExportUserRequest(
    val email: String,
    @SerialName("advertising_id")
    val advertisingId: String? = null,
    val identifier: String? = null,
)
