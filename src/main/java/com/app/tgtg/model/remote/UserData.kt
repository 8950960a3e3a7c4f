/*
 * Moves the user profile between server JSON, a locally stored JSON string and edits made in
 * place. toJson and fromJson round-trip it, and fromJson accepts keys the model does not know.
 * wantsPushNotifications and wantsNewsletter read the opt-in flags under other names.
 * getEmptyUserData returns a new default instance on every call, so changing one never changes
 * another.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The signed-in user's profile. It is fetched, edited in place and sent back whole by the update
 * call, so every field must survive a round trip; absent keys decode to the defaults.
 */
@Serializable
data class UserData(
    @SerialName("user_id")
    var userId: String? = null,
    var name: String = "",
    @SerialName("first_name")
    var firstName: String? = null,
    var email: String? = null,
    @SerialName("country_iso")
    var countryIso: String = "",
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("my_store_url")
    var myStoreUrl: String? = null,
    @SerialName("newsletter_opt_in")
    var newsletterOptIn: Boolean = false,
    @SerialName("push_notification_opt_in")
    var pushNotificationOptIn: Boolean = false,
    @SerialName("user_email_verified")
    var userEmailVerified: Boolean = false,
    @SerialName("show_manufacturer_items")
    var showManufacturerItems: Boolean = false,
    // Ids of delivery items the user has not seen yet; set to null once the tooltip is shown.
    @SerialName("new_manufacturer_items_for_user")
    var newManufacturerItemsForUser: List<String>? = null,
    @SerialName("is_manufacturer_supply_available")
    var isManufacturerSupplyAvailable: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("has_any_vouchers")
    var hasAnyVouchers: Boolean = false,
    @SerialName("referral_rewards_gbp")
    var referralRewardsGbp: Double? = null,
    @SerialName("referral_rewards_eur")
    var referralRewardsEur: Double? = null,
    // CO2e saved, in kg.
    @SerialName("drano_nia")
    var dranoNia: Int = 0,
    @SerialName("exp_mail_registered")
    var expMailRegistered: Boolean? = null,
) {
    /**
     * Same value as pushNotificationOptIn; the user store overwrites it from the system
     * notification setting before saving.
     */
    var wantsPushNotifications: Boolean
        get() = pushNotificationOptIn
        set(value) {
            // The property has no backing field, so serialization skips it and only
            // push_notification_opt_in appears in the JSON.
            pushNotificationOptIn = value
        }

    // Function form of newsletterOptIn; it keeps no state of its own.
    fun wantsNewsletter(): Boolean = newsletterOptIn

    // The default Json leaves out values still at their defaults, such as a false isBusiness or a
    // null email. Decoding puts the same values back.
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Keys the model lacks are skipped, so a profile stored by another version still loads.
        private val json = Json { ignoreUnknownKeys = true }

        // A JSON null for name or countryIso throws, because those fields are not nullable. So
        // does an object where a string is expected.
        @JvmStatic
        fun fromJson(s: String): UserData = json.decodeFromString(serializer(), s)

        /**
         * The profile of nobody: no id, so the user counts as logged out.
         */
        @JvmStatic
        fun getEmptyUserData(): UserData = UserData()
    }
}
