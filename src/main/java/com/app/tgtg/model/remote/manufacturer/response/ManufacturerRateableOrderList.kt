/*
 * Both directions go through one shared, lenient Json instance.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The rateable delivery orders kept per user in the settings, stored as JSON.
 */
@Serializable
data class ManufacturerRateableOrderList(
    @SerialName("manufacturer_ratable_order_list")
    val manufacturerRatableOrderList: List<ManufacturerRateableOrder>?
) {
    /**
     * Encodes with the same Json that fromJson uses, so a null list is written out as null.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // Keys in stored JSON that the class does not know are skipped rather than failing the
        // decode.
        private val json = Json { ignoreUnknownKeys = true }

        // JvmStatic lets Java call it on the class. Malformed input throws a
        // SerializationException.
        @JvmStatic
        fun fromJson(s: String): ManufacturerRateableOrderList = json.decodeFromString(serializer(), s)
    }
}
