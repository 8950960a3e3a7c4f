/*
 * Holds server-wide configuration and converts it between the object and a JSON string: toJson
 * writes the cached text and fromJson reads it back. sortedCountries builds a new sorted list on
 * every read and never reorders countries itself. The fields are vars, so a loaded instance can be
 * changed before it is written out again.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * App-wide settings fetched without authorization at startup and cached as JSON. Every field is
 * optional, so AppSettings() is the empty settings used before the first fetch.
 */
@Serializable
data class AppSettings(
    var countries: List<Country>? = null,
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
    @SerialName("manufacturer_terms_url")
    var manufacturerTermsUrl: String? = null,
    @SerialName("user_referral_terms_url")
    var userReferralTermsUrl: String? = null,
    @SerialName("blog_url")
    var blogUrl: String? = null,
    // "blocking" (any case) blocks the app; any other non-empty text is a message to show once.
    @SerialName("on_app_open_message")
    var onAppOpenMessage: String? = null,
    @SerialName("open_message_url")
    var openMessageUrl: String? = null,
    @SerialName("is_manufacturer_supply_available")
    var isManufacturerSupplyAvailable: Boolean = false,
    // Start and end of the daily window for the purchase rating prompt, as "HH:mm".
    @SerialName("purchase_rating_start")
    var purchaseRatingStart: String? = null,
    @SerialName("purhase_rating_end")
    var purhaseRatingEnd: String? = null,
    @SerialName("skip_login_sheet")
    var skipLoginSheet: Boolean = false,
    @SerialName("show_card_issue_warning")
    var showCardIssueWarning: Boolean = false,
    // Percentage shown next to bank payments, e.g. 1.5 shows as "1.5%".
    @SerialName("bank_transaction_fee")
    var bankTransactionFee: Double? = null,
) {
    /**
     * The countries ordered by their display name, ignoring case; empty when none were sent.
     */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.orEmpty().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }))

    /**
     * The default Json leaves out properties that equal their defaults, such as a null termsUrl or
     * a false skipLoginSheet. fromJson restores them from the same defaults.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    /**
     * The decoder is built once and shared by every fromJson call.
     */
    companion object {
        // Keys the model lacks are skipped, so settings cached by another version still load.
        private val json = Json { ignoreUnknownKeys = true }

        // With JvmStatic, Java calls AppSettings.fromJson(s) directly instead of going through
        // Companion. Malformed text throws a serialization exception and does not return empty
        // settings.
        @JvmStatic
        fun fromJson(s: String): AppSettings = json.decodeFromString(serializer(), s)
    }
}
