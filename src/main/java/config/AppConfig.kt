/*
 * Every per-user value is read and written under a key built from getKeyPrefix(), so the cached
 * user id decides which user's data a call touches. The three stores are lateinit and must be
 * assigned before the first call. Doubles go in as raw long bits, and structured values go in as
 * JSON through one lenient Json instance. Reads fall back to a default, an empty record or null
 * when nothing is stored or the JSON cannot be decoded. Writes use apply().
 */
package config

import android.content.SharedPreferences
import app.payment.resume.ResumePaymentData
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import filtermodel.FilterState
import kotlinx.serialization.json.Json

/**
 * The app's one settings holder: the SharedPreferences stores that MainApplication.onCreate
 * assigns, and typed reads and writes of the values kept in them.
 *
 * - settings ("TGTG.PREF"): the signed-in user's id, profile JSON, tokens and the business mode
 *   flag; UserDataManager wipes it on logout.
 * - usersettings ("TGTGp.PREF", also named pin): per-user values, each under a key that starts
 *   with the user id (see getKeyPrefix()), so they survive a logout and come back with the user.
 * - appsettings ("TGTGas.PREF"): device-wide values such as the current server and push token.
 */
object AppConfig {

    /** Shown and stored as the location name while the user has chosen none. */
    const val NO_SELECTED_LOCATION = "No selected location"

    /**
     * Touching any store before MainApplication assigns it throws
     * UninitializedPropertyAccessException, so no accessor here may run earlier.
     */
    lateinit var settings: SharedPreferences
    lateinit var usersettings: SharedPreferences
    lateinit var appsettings: SharedPreferences

    /** The per-user store under the name MainApplication assigns it by. */
    var pin: SharedPreferences
        get() = usersettings
        set(value) {
            // Assigning pin replaces usersettings itself, so every accessor below then reads and
            // writes the new store.
            usersettings = value
        }

    /**
     * Cached id of the signed-in user; null until first looked up in settings under
     * "currentUserId" (callers fill it on demand) and after a logout.
     */
    var currentUserId: String? = null

    // ---- stores and keys ----

    fun prefs(): SharedPreferences = usersettings

    /**
     * prefs, getPreferences, userPreferences, userSettings and sharedPreferences all return the
     * same per-user store. None of them adds the user prefix, so callers that use them directly
     * must prepend getKeyPrefix() themselves.
     */
    fun getPreferences(): SharedPreferences = usersettings

    fun userPreferences(): SharedPreferences = usersettings

    val userSettings: SharedPreferences
        get() = usersettings

    val sharedPreferences: SharedPreferences
        get() = usersettings

    /**
     * The start of every per-user key: the current user id, read from settings when not cached.
     * With no user it is empty, which is how the keys "_location", "_selectedRadius", ... that
     * MainApplication migrates came to be written.
     */
    fun getKeyPrefix(): String {
        // The id is looked up only while the cache is null, so another user's id takes effect only
        // after logout() has cleared it.
        if (currentUserId == null) {
            currentUserId = settings.getString("currentUserId", null)
        }
        // Example: with user id "42" the location key becomes "42_location"; with no stored id it
        // becomes "_location".
        return currentUserId ?: ""
    }

    fun userIdPrefix(): String = getKeyPrefix()

    fun userPrefix(): String = getKeyPrefix()

    val prefix: String
        get() = getKeyPrefix()

    /** The stored profile JSON of the signed-in user, or null when none is stored. */
    fun currentUserJson(): String? = settings.getString("currentUser", null)

    /** Forgets the cached user id, so the next read goes back to settings. */
    fun logout() {
        // Only the cache is cleared; nothing in the stores is removed here.
        currentUserId = null
    }

    /** Writes a string (null removes it) and applies; the values of settings stores are strings. */
    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after already sees the new value.
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * SharedPreferences has no double type. The Double's bits are stored as a Long, and the
     * default is the bits of 0.0, so a missing key reads as 0.0.
     */
    private fun getDouble(key: String): Double =
        java.lang.Double.longBitsToDouble(usersettings.getLong(key, java.lang.Double.doubleToLongBits(0.0)))

    private fun putDouble(key: String, value: Double) {
        // Read such a key back only through getDouble. Reading it with getFloat or getString would
        // throw ClassCastException, because the stored type is Long.
        usersettings.edit().putLong(key, java.lang.Double.doubleToLongBits(value)).apply()
    }

    // ---- location ----

    /**
     * The chosen location's name: "Your location" (the device's), "Selected location" (picked on
     * the map), another picked name, or NO_SELECTED_LOCATION.
     */
    fun selectedLocation(): String =
        usersettings.getString(getKeyPrefix() + "_location", NO_SELECTED_LOCATION) ?: NO_SELECTED_LOCATION

    /**
     * selectedLocationName, getLocationName, getLocationType and getLocationLabel are all the same
     * read of "_location".
     */
    fun selectedLocationName(): String = selectedLocation()

    fun getLocationName(): String = selectedLocation()

    fun getLocationType(): String = selectedLocation()

    fun getLocationLabel(): String = selectedLocation()

    fun saveLocation(location: String) {
        // The key uses the prefix current at call time, so a write before the user id is known
        // lands under "_location".
        usersettings.edit().putString(getKeyPrefix() + "_location", location).apply()
    }

    fun setLocationName(locationName: String) = saveLocation(locationName)

    /** The name the location bar shows for the chosen place ("_yourlocation"); empty shows the generic label. */
    fun setCityName(cityName: String) {
        // Kept under "_yourlocation", apart from "_location", so the shown name and the location
        // choice change independently.
        usersettings.edit().putString(getKeyPrefix() + "_yourlocation", cityName).apply()
    }

    fun setSelectedLocationName(locationName: String) = saveLocation(locationName)

    /** Null removes the choice, so the name reads NO_SELECTED_LOCATION again. */
    fun setSelectedLocation(location: String?) {
        // The key is removed rather than set to null, so selectedLocation() falls back to its
        // default.
        if (location == null) {
            usersettings.edit().remove(getKeyPrefix() + "_location").apply()
        } else {
            saveLocation(location)
        }
    }

    /** Coordinates are kept as the raw bits of the Double; 0.0 means no location. */
    @get:JvmName("latitudeValue")
    val latitude: Double
        get() = getDouble(getKeyPrefix() + "_latitude")

    @get:JvmName("longitudeValue")
    val longitude: Double
        get() = getDouble(getKeyPrefix() + "_longitude")

    fun getLatitude(): Double = latitude

    fun getLongitude(): Double = longitude

    fun setLatLng(latitude: Double, longitude: Double) {
        // Both coordinates go into one editor, so one apply() stores the pair together.
        usersettings.edit()
            .putLong(getKeyPrefix() + "_latitude", java.lang.Double.doubleToLongBits(latitude))
            .putLong(getKeyPrefix() + "_longitude", java.lang.Double.doubleToLongBits(longitude))
            .apply()
    }

    /**
     * setLocation, saveUserLocation and setLatLng all write the same two keys.
     */
    fun setLocation(latitude: Double, longitude: Double) = setLatLng(latitude, longitude)

    /** The location mode is the chosen location's name ("Your location", "Selected location", ...). */
    fun getLocationMode(): String = selectedLocation()

    /** The device's fix is kept in the same place as a picked location: one stored location. */
    fun saveUserLocation(latitude: Double, longitude: Double) = setLatLng(latitude, longitude)

    /**
     * The selected and the device coordinates are the same stored pair, so these return exactly
     * latitude and longitude.
     */
    fun getSelectedLatitude(): Double = latitude

    fun getSelectedLongitude(): Double = longitude

    // ---- search radius ----

    /**
     * The chosen radius in km, kept as Double bits under "_customSelectedRadiusLong" (the key
     * DiscoverLocationView observes); 0.0 means none chosen, and callers fall back to a default.
     */
    fun getSelectedRadius(): Double = getDouble(getKeyPrefix() + "_customSelectedRadiusLong")

    fun getSearchRadius(): Double = getSelectedRadius()

    fun searchRadius(): Double = getSelectedRadius()

    /**
     * Example: setRadiusKm(2.5) stores the bits of 2.5, and getSelectedRadius() then returns 2.5.
     * Before any write the key reads as 0.0.
     */
    fun setRadiusKm(radiusKm: Double) = putDouble(getKeyPrefix() + "_customSelectedRadiusLong", radiusKm)

    fun setSearchRadius(radiusKm: Double) = setRadiusKm(radiusKm)

    /** A radius that overrides the chosen one for a while; null removes it. */
    fun setRadiusOverride(radiusKm: Double?) {
        // Stored as Double bits under its own key, so setting or removing the override never
        // touches "_customSelectedRadiusLong".
        if (radiusKm == null) {
            usersettings.edit().remove(getKeyPrefix() + "_radiusOverride").apply()
        } else {
            putDouble(getKeyPrefix() + "_radiusOverride", radiusKm)
        }
    }

    // ---- tracking consent ----

    /**
     * The stored tracking consent; MainApplication writes these keys unprefixed into the per-user
     * store. Third-party (marketing SDK) tracking follows the marketing consent.
     */
    class Consent(
        val saved: Boolean,
        val basic: Boolean,
        val marketing: Boolean,
        val basicTimestamp: Long,
        val marketingTimestamp: Long,
    ) {
        val thirdParty: Boolean
            get() = marketing
    }

    /**
     * These keys have no user prefix, so one consent serves every user on the device. On a fresh
     * install every flag reads false and each timestamp reads 0.
     */
    fun consent(): Consent = Consent(
        usersettings.getBoolean("isTrackingSettingsSaved", false),
        usersettings.getBoolean("allowBasicDataCollection", false),
        usersettings.getBoolean("allowMarketingDataCollection", false),
        usersettings.getLong("allowBasicDataCollectionTimeStamp", 0L),
        usersettings.getLong("allowMarketingDataCollectionTimeStamp", 0L),
    )

    /** The stored consent in the form the consent screens edit. */
    fun getTrackingConsent(): model.TrackingConsent {
        val stored = consent()
        // accepted is true when either kind is allowed. acceptedTime is the later stamp: basic
        // 1000 and marketing 0 give 1000.
        return model.TrackingConsent(
            analyticsAllowed = stored.basic,
            marketingAllowed = stored.marketing,
            screenShown = stored.saved,
            accepted = stored.basic || stored.marketing,
            acceptedTime = maxOf(stored.basicTimestamp, stored.marketingTimestamp),
        )
    }

    /** Stores [consent] under the keys [consent] reads; each allowed kind keeps when it was allowed. */
    fun setTrackingConsent(consent: model.TrackingConsent) {
        // An acceptedTime of 0 means none was supplied, so the current time stamps the consent
        // instead.
        val time = if (consent.acceptedTime != 0L) consent.acceptedTime else System.currentTimeMillis()
        // A kind that is not allowed is stamped 0. getTrackingConsent's maxOf then picks the other
        // stamp, and reads 0 only when neither kind is allowed.
        usersettings.edit()
            .putBoolean("isTrackingSettingsSaved", consent.screenShown)
            .putBoolean("allowBasicDataCollection", consent.analyticsAllowed)
            .putBoolean("allowMarketingDataCollection", consent.marketingAllowed)
            .putLong("allowBasicDataCollectionTimeStamp", if (consent.analyticsAllowed) time else 0L)
            .putLong("allowMarketingDataCollectionTimeStamp", if (consent.marketingAllowed) time else 0L)
            .apply()
    }

    class CrashReportingSettings(val enabled: Boolean)

    /** Crash reports are sent only with consent to basic (analytics) data collection. */
    fun crashReportingSettings(): CrashReportingSettings = CrashReportingSettings(consent().basic)

    // ---- flags ----

    fun setHasFavoritesChanged(changed: Boolean) {
        /**
         * Device-wide and unprefixed, so the flag is shared by whichever user is signed in.
         */
        appsettings.edit().putBoolean("hasFavoritesChanged", changed).apply()
    }

    /**
     * Reads false until setAnimatedBanners has written a value.
     */
    fun hasAnimatedBanners(): Boolean = appsettings.getBoolean("hasAnimatedBanners", false)

    fun setAnimatedBanners(animated: Boolean) {
        appsettings.edit().putBoolean("hasAnimatedBanners", animated).apply()
    }

    /** The discover "how it works" card stays away once dismissed. */
    fun dismissHowItWorksCard() {
        // Prefixed with the user id, so another user on the device still sees the card.
        usersettings.edit().putBoolean(getKeyPrefix() + "_howItWorksCardDismissed", true).apply()
    }

    fun saveBrowsePage(page: Int) {
        // browseStartPage() reads 0 until a page has been saved.
        usersettings.edit().putInt(getKeyPrefix() + "_browseStartPage", page).apply()
    }

    /** The browse tab's last page (list or map), as saveBrowsePage kept it. */
    fun browseStartPage(): Int = usersettings.getInt(getKeyPrefix() + "_browseStartPage", 0)

    // ---- re-opt-in prompts (email and push), shown again after a while ----

    fun emailReOptInShown(): Boolean = usersettings.getBoolean(getKeyPrefix() + "_emailReOptInShown", false)

    /**
     * The shown flag and the timestamp are separate keys, so callers set both when a prompt
     * appears.
     */
    fun setEmailReOptInShown(shown: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_emailReOptInShown", shown).apply()
    }

    /**
     * Reads 0 until a timestamp is saved; the push prompt keeps its own pair of keys in the same
     * way.
     */
    fun emailReOptInTimestamp(): Long = usersettings.getLong(getKeyPrefix() + "_emailReOptInTimestamp", 0L)

    fun setEmailReOptInTimestamp(timestamp: Long) {
        usersettings.edit().putLong(getKeyPrefix() + "_emailReOptInTimestamp", timestamp).apply()
    }

    fun pushReOptInShown(): Boolean = usersettings.getBoolean(getKeyPrefix() + "_pushReOptInShown", false)

    fun setPushReOptInShown(shown: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_pushReOptInShown", shown).apply()
    }

    fun pushReOptInTimestamp(): Long = usersettings.getLong(getKeyPrefix() + "_pushReOptInTimestamp", 0L)

    fun setPushReOptInTimestamp(timestamp: Long) {
        usersettings.edit().putLong(getKeyPrefix() + "_pushReOptInTimestamp", timestamp).apply()
    }

    /** The business mode flag that the favourites widgets and the Me tab toggle; a store's user starts in it, as the main screen reads it. */
    fun isMyStoreUser(): Boolean = settings.getBoolean("isBusinessMode", app.order.UserDataManager.currentUser().isBusiness)

    /**
     * Per-user key, read by whatever refreshes the favourites widget.
     */
    fun setFavouriteWidgetRefreshed(refreshed: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_favouriteWidgetRefreshed", refreshed).apply()
    }

    /**
     * Both dismissal flags read false until set, so each prompt shows for a user who has never
     * dismissed it.
     */
    fun phonePromptDismissed(): Boolean = usersettings.getBoolean(getKeyPrefix() + "_phonePromptDismissed", false)

    fun emailPromptDismissed(): Boolean = usersettings.getBoolean(getKeyPrefix() + "_emailPromptDismissed", false)

    fun setPhonePromptDismissed(dismissed: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_phonePromptDismissed", dismissed).apply()
    }

    fun setEmailPromptDismissed(dismissed: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_emailPromptDismissed", dismissed).apply()
    }

    /**
     * Per-user and not read back in this object; it only records that a change happened.
     */
    fun markSettingsChanged(changed: Boolean) {
        usersettings.edit().putBoolean(getKeyPrefix() + "_settingsChanged", changed).apply()
    }

    /** The Keystore aliases of the user's saved cards, as the card screens record them. */
    fun savedCardIdentifiers(): Set<String> =
        usersettings.getStringSet(getKeyPrefix() + "_savedCardIdentifiers", null) ?: emptySet()

    /** The saved cards set up for paying with biometrics: those with a Keystore key that the user did not opt out of. */
    fun redirectCardIdentifiers(): Set<String> = savedCardIdentifiers() - getStoreCardNoBioIds().toSet()

    /** The saved cards the user chose to pay with without biometrics, kept as one comma-separated string. */
    fun getStoreCardNoBioIds(): List<String> =
        usersettings.getString(getKeyPrefix() + "_storeCardNoBio", null)
            ?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    // ---- discover/browse filters ----

    private val filterJson = Json { ignoreUnknownKeys = true }

    /** The filters a user starts with and gets back on a reset: nothing narrowed, default sort. */
    fun defaultFilters(): FilterState = FilterState(false)

    /** The user's applied filters, kept as JSON under "_filter"; the defaults when none (or unreadable JSON,
     * a SerializationException) is stored. */
    fun loadFilter(): FilterState {
        // With nothing stored the defaults are returned and no decoding is attempted.
        val stored = usersettings.getString(getKeyPrefix() + "_filter", null) ?: return defaultFilters()
        return try {
            // ignoreUnknownKeys lets JSON with extra fields still decode. kotlinx's
            // SerializationException extends IllegalArgumentException, so the catch below also
            // covers malformed JSON.
            filterJson.decodeFromString(FilterState.serializer(), stored)
        } catch (e: IllegalArgumentException) {
            defaultFilters()
        }
    }

    fun saveFilter(state: FilterState) {
        // Encoded with the same Json instance loadFilter decodes with, so a saved state reads back
        // unchanged.
        usersettings.edit().putString(getKeyPrefix() + "_filter", filterJson.encodeToString(FilterState.serializer(), state)).apply()
    }

    // ---- payment resume ----

    /**
     * The payment the user left for an outside payment page, kept as JSON under "_resumePayment"
     * so the next launch can take it up again; with none stored (or unreadable JSON) an empty
     * record whose initTime is 0.
     */
    fun getResumePayment(): ResumePaymentData {
        val stored = usersettings.getString(getKeyPrefix() + "_resumePayment", null)
        if (stored != null) {
            // The empty catch sends unreadable JSON to the same empty record as no JSON at all.
            try {
                return filterJson.decodeFromString(ResumePaymentData.serializer(), stored)
            } catch (e: IllegalArgumentException) {
            }
        }
        // Callers tell this record apart from a real one by its initTime of 0, since the function
        // never returns null.
        return ResumePaymentData(0L, PaymentMethods(), null, null, false, null, null, false)
    }

    /** Stores the payment to resume; null forgets it. */
    fun setResumePayment(data: ResumePaymentData?) {
        if (data == null) {
            // Removed rather than overwritten, so the next getResumePayment() returns the empty
            // record.
            usersettings.edit().remove(getKeyPrefix() + "_resumePayment").apply()
        } else {
            usersettings.edit().putString(getKeyPrefix() + "_resumePayment", filterJson.encodeToString(ResumePaymentData.serializer(), data)).apply()
        }
    }

    // ---- notification settings ----

    /** The reminder days last read from or sent to the server, kept as JSON under "_dailyReminder". */
    fun getSavedDailyReminder(): DailyReminder? {
        // Missing and unreadable JSON both read as null, so callers cannot tell the two apart.
        val stored = usersettings.getString(getKeyPrefix() + "_dailyReminder", null) ?: return null
        return try {
            filterJson.decodeFromString(DailyReminder.serializer(), stored)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Stores the reminder days; null forgets them. */
    fun saveDailyReminder(reminder: DailyReminder?) {
        // Null removes the key instead of storing a JSON null.
        if (reminder == null) {
            usersettings.edit().remove(getKeyPrefix() + "_dailyReminder").apply()
        } else {
            usersettings.edit().putString(getKeyPrefix() + "_dailyReminder", filterJson.encodeToString(DailyReminder.serializer(), reminder)).apply()
        }
    }

    // ---- Me page: impact and referral ----

    /** The user's last known impact, kept as JSON under "_impact"; zeros when none is stored. */
    fun getImpact(): Impact {
        // Impact() is returned both when nothing is stored and when the JSON cannot be decoded.
        val stored = usersettings.getString(getKeyPrefix() + "_impact", null) ?: return Impact()
        return try {
            filterJson.decodeFromString(Impact.serializer(), stored)
        } catch (e: IllegalArgumentException) {
            Impact()
        }
    }

    /**
     * The same read as getImpact().
     */
    fun impact(): Impact = getImpact()

    fun saveImpact(impact: Impact) {
        // Replaces the whole stored impact; nothing is merged with the previous value.
        usersettings.edit().putString(getKeyPrefix() + "_impact", filterJson.encodeToString(Impact.serializer(), impact)).apply()
    }

    /** The user's last known referral state, kept as JSON under "_referral"; null when none is stored. */
    fun referral(): UserReferralResponse? {
        // Missing and unreadable JSON both read as null.
        val stored = usersettings.getString(getKeyPrefix() + "_referral", null) ?: return null
        return try {
            filterJson.decodeFromString(UserReferralResponse.serializer(), stored)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Stores the referral state; null forgets it. */
    fun saveReferral(referral: UserReferralResponse?) {
        // Null removes the key, so referral() returns null afterwards.
        if (referral == null) {
            usersettings.edit().remove(getKeyPrefix() + "_referral").apply()
        } else {
            usersettings.edit().putString(getKeyPrefix() + "_referral", filterJson.encodeToString(UserReferralResponse.serializer(), referral)).apply()
        }
    }
}
