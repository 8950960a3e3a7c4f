package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CO2e saved (kg) and what it equals in everyday terms. A dranoNiaValue of 0 means nothing is
 * saved yet.
 */
@Serializable
data class DranoNiaResponse(
    @SerialName("drano_nia_value")
    val dranoNiaValue: Int = 0,
    @SerialName("saved_electricity")
    val savedElectricity: DranoNiaEquivalent? = null,
    @SerialName("saved_hot_shower")
    val savedHotShower: DranoNiaEquivalent? = null,
    @SerialName("saved_smart_phone_charges")
    val savedSmartPhoneCharges: DranoNiaEquivalent? = null,
    @SerialName("saved_cups_of_coffee")
    val savedCupsOfCoffee: DranoNiaEquivalent? = null,
)

/**
 * One equivalent: a plain value, or for durations (hot showers) hours and minutes.
 */
@Serializable
data class DranoNiaEquivalent(
    val value: Double? = null,
    @SerialName("value_hour")
    val valueHour: Int? = null,
    @SerialName("value_minute")
    val valueMinute: Int? = null,
)
