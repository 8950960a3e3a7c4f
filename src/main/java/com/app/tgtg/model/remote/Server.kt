package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Server(
    val name: String = "Prod (nearest)",
    val domain: String = "apptoogoodtogo.com",
    val production: Boolean = true,
    val https: Boolean = true,
    val port: Int? = null,
) {

    /**
     * A production server always gets https, even when https is false.
     */
    val url: String
        get() = if (!https && !production) {
            "http://$domain"
        } else {
            "https://$domain"
        }


    /**
     * Convert this instance to a JSON string
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }

    companion object {
        /**
         * Create a Server instance from a JSON string
         *
         * @param jsonString The JSON string to deserialize
         * @return The created Server instance or null if the string is null
         */
        fun fromJson(jsonString: String?): Server? {
            return jsonString?.let { 
                // The default Json is strict, so malformed JSON or unknown keys throw instead of
                // returning null. Only a null string yields null.
                Json.decodeFromString(serializer(), it) 
            }
        }
    }
}
