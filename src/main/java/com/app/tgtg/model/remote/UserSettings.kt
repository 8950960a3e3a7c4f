/*
 * Holds per-user flags and links and converts them to and from a cached JSON string.
 * wantsNewsletter and wantsPushNotifications exist both as properties and as functions with the
 * same names. In Java the functions appear as wantsNewsletter() and wantsPushNotifications(), next
 * to the generated getters getWantsNewsletter() and getWantsPushNotifications().
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Per-user settings fetched after login and cached as JSON. UserSettings() is the state before
 * the first fetch: email counted as verified, no pending change, no panic message.
 */
@Serializable
data class UserSettings(
    @SerialName("is_user_email_verified")
    var isUserEmailVerified: Boolean = true,
    @SerialName("has_active_email_change_request")
    var hasActiveEmailChangeRequest: Boolean = false,
    // A non-empty text is shown as a banner until dismissed.
    @SerialName("panic_message")
    var panicMessage: String? = null,
    @SerialName("show_manufacturer_items")
    var showManufacturerItems: Boolean = false,
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("my_store_url")
    var myStoreUrl: String? = null,
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
    @SerialName("careers_url")
    var careersUrl: String? = null,
    @SerialName("education_url")
    var educationUrl: String? = null,
    @SerialName("blog_url")
    var blogUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
    @SerialName("wants_newsletter")
    var wantsNewsletter: Boolean = false,
    @SerialName("wants_push_notifications")
    var wantsPushNotifications: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
) {
    /**
     * Returns the property of the same name; Kotlin allows both because one is a function.
     */
    fun wantsNewsletter(): Boolean = wantsNewsletter

    fun wantsPushNotifications(): Boolean = wantsPushNotifications

    /**
     * Values equal to their defaults are left out. For example, isUserEmailVerified true is not
     * written and is read back as true.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Keys the model lacks are skipped, so settings stored by another version still load.
        private val json = Json { ignoreUnknownKeys = true }

        // A JSON null for any Boolean field throws, because none of them is nullable.
        @JvmStatic
        fun fromJson(s: String): UserSettings = json.decodeFromString(serializer(), s)
    }
}
