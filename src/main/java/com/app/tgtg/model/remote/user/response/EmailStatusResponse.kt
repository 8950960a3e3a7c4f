package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * status is "EMAIL_VERIFIED", "VERIFY_CURRENT_EMAIL" or "VERIFY_EMAIL_CHANGE"; pending_email is
 * the address a change waits to be confirmed for. The property names are the JSON keys.
 */
@Serializable
data class EmailStatusResponse(
    val status: String? = null,
    val current_email: String? = null,
    val pending_email: String? = null,
)
