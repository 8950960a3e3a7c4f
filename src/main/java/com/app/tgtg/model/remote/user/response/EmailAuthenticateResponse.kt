package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * state is "WAIT" (pollingId set), "PARTNER" (partnerUrl set) or "TERMS" (the address has no
 * account yet); other values are ignored.
 */
@Serializable
data class EmailAuthenticateResponse(
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
    @SerialName("partner_url")
    val partnerUrl: String? = null,
)
