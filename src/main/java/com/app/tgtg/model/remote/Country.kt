/*
 * Decodes one country entry and derives a label in the device language, falling back to the
 * server's name and then to the code.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * One country of the app settings. iso is the ISO 3166 alpha-2 code; absent flags and URLs decode
 * as false and null.
 */
@Serializable
data class Country(
    var iso: String = "",
    var name: String? = null,
    @SerialName("prompt_for_new_opt_in")
    var promptForNewOptIn: Boolean = false,
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
) {
    /**
     * The country name in the device language, e.g. "Denmark" for "DK" on an English device. The
     * name from the server is used when the locale knows no name for the code, then the code.
     */
    val displayName: String
        get() {
            // An empty iso skips the Locale lookup, so the name or code branch is taken.
            val localName = if (iso.isEmpty()) "" else Locale("", iso).displayCountry
            return when {
                // For a code it has no name for, Locale returns the code itself, e.g. "ZZ" gives
                // "ZZ". A value equal to iso therefore counts as no name.
                localName.isNotEmpty() && !localName.equals(iso, ignoreCase = true) -> localName
                // The !! follows the isNullOrEmpty check on the same property just before it.
                !name.isNullOrEmpty() -> name!!
                else -> iso
            }
        }
}
