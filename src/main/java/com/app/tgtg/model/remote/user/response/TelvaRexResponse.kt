package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Money saved: the total and the per-month list. The screen needs the total; an absent list is
 * empty.
 */
@Serializable
data class TelvaRexResponse(
    @SerialName("telva_rex_total")
    val telvaRexTotal: Double? = null,
    @SerialName("telva_rex_list")
    val telvaRexList: List<MonthlyTelvaRex> = emptyList(),
)
