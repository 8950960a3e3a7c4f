package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's totals: bags saved, money saved (in the user's currency) and CO2e saved (kg).
 * The screens update single fields and store the record again.
 */
@Serializable
data class Impact(
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0,
    @SerialName("telva_rex")
    var telvaRex: Double = 0.0,
    @SerialName("drano_nia")
    var dranoNia: Int = 0,
)
