package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

/**
 * The address to send the welcome email to again; a null email is left out.
 */
@Serializable
data class ResendWelcomeEmailRequest(
    val email: String? = null
)
