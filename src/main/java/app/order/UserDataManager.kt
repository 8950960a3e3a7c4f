/*
 * Process-wide singleton that holds the signed-in user's profile, settings and tokens in memory.
 * It loads profile and settings lazily from JSON that AppConfig keeps, and writes changes back
 * through storeUser, storeUserSettings and storeTokens. context must be set before those loads
 * read stored data; while it is null, the getters fall back to an empty profile or default
 * settings. clearUserData wipes all of it, including saved-card Keystore entries, the local
 * database, and the settings store. logoutOnUnauthorized serializes those wipes with a mutex.
 */
package app.order

import android.content.Context
import androidx.compose.ui.platform.h1_2
import androidx.core.app.NotificationManagerCompat
import analytics.AnalyticsManager
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.security.KeyStore
import java.security.KeyStoreException
import java.util.Calendar
import java.util.TimeZone
import config.AppConfig

object UserDataManager {

        /**
        * User stored data
        */
    @JvmField var userData: UserData? = null
    @JvmField var userSettings: UserSettings? = null
    @JvmField var context: Context? = null
    /**
     * Told through onBlockingChanged only when showManufacturerItems changes between two non-null
     * settings objects.
     */
    @JvmField var settingsListener: BlockingListener? = null
    @JvmField var accessToken: String? = null
    @JvmField var refreshToken: String? = null
    /**
     * Absolute expiry in epoch seconds, computed in storeTokens.
     */
    @JvmField var accessTokenExpiresAtUtc: Long? = null
    @JvmField var userId: String? = null
    /**
     * When true, shouldShowPanic returns false even if a panic message is set.
     */
    @JvmField var panicDismissed = false

    /** This store, for callers that reach it through an instance. */
    @JvmStatic
    val instance: UserDataManager
        get() = this

    /** The listener told when the manufacturer tab setting changes; the same one as settingsListener. */
    var onManufacturerTabChanged: BlockingListener?
        get() = settingsListener
        set(value) {
            settingsListener = value
        }

    fun getUserId(): String? = userId()

    fun hasPanicMessage(): Boolean = shouldShowPanic()
    /**
     * Only logoutOnUnauthorized locks this, so concurrent unauthorized responses clear the user
     * one at a time.
     */
    @JvmField val mutex = Mutex()
    @JvmField var onLogout: (() -> Unit)? = null

    /**
     * Loads once and then returns the cache. With no context, no stored JSON, or JSON that fails
     * to parse, the empty profile is used and cached. Either way userId is set and analytics is
     * identified with the result, so the value returned is non-null.
     */
    fun userData(): UserData {
        if (userData == null) {
            userData = context?.let { _ ->
                AppConfig.currentUserJson()?.let {
                    try {
                        UserData.fromJson(it)
                    } catch (_: Exception) {
                        null
                    }
                }
            } ?: UserData.getEmptyUserData()

            userId = userData?.userId
            AnalyticsManager.identifyUser(userData)
        }

        return userData!!
    }

    /** The profile under the name the repositories and screens call it by. */
    fun getUserData(): UserData = userData()

    fun currentUser(): UserData = userData()

    /**
     * Resolution order: cached id, AppConfig.currentUserId, the "currentUserId" setting, then the
     * parsed profile. A null result is not cached, so each later call searches again.
     */
    fun userId(): String? {
        if (userId == null) {
            if (AppConfig.currentUserId == null) {
                AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
            }
            if (AppConfig.currentUserId != null) {
                userId = AppConfig.currentUserId
            } else if (AppConfig.currentUserJson() != null) {
                userId = userData().userId
            }
        }
        return userId
    }

    /**
     * Same lazy pattern as userData: if there is no context, no stored JSON, or a parse failure, a
     * default UserSettings is cached.
     */
    fun getUserSettings(): UserSettings {
        if (userSettings == null) {
            userSettings = context?.let { _ ->
                AppConfig.settings.getString("userSettingsJson", null)?.let {
                    try {
                        UserSettings.fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                }
            } ?: UserSettings()
        }
        return userSettings!!
    }

    /**
     * An empty id counts as logged out, as does null.
     */
    fun isLoggedIn(): Boolean {
        val uid = userId()
        return !uid.isNullOrEmpty()
    }

    /**
     * Returns Unit? because the last expression is onLogout?.invoke(), which is null when no
     * callback is set.
     */
    suspend fun logoutOnUnauthorized(): Unit? =
        mutex.withLock {
           clearUserData()
            onLogout?.invoke() // optional logout callback
        }

    fun clearUserData() {
        context?.let {
            WorkManager.getInstance(it).cancelUniqueWork("UserPolling2")
        }

        // The three store calls below null the in-memory user, settings and tokens.
        // storeUser(null) also removes the stored user keys even without a context.
        AppConfig.logout()

        storeUser(null)
        storeUserSettings(null)
        storeTokens(null, null, null)

        // Clear key aliases from the Keystore
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android Keystore must be loaded before entries can be deleted. A missing alias is
        // ignored, so one failure does not stop the rest.
        keyStore.load(null)

        AppConfig.savedCardIdentifiers().forEach { alias ->
            try {
                keyStore.deleteEntry(alias)
            } catch (e: KeyStoreException) {
                // Ignore
            }
        }

        // Dropped so that later settings updates do not notify a screen from the previous session.
        settingsListener = null

        // Clear local database
        context?.let { appContext ->
            val db = LocalDatabase.getInstance(appContext)
            // The database cleanup runs after clearUserData has returned, and any failure in it is
            // swallowed.
            GlobalScope.launch {
                try {
                    db.orderDao().deleteAll()

                    AppConfig.savedCardIdentifiers().forEach { alias ->
                        db.settingsStore().remove(alias)
                    }
                } catch (ignored: Throwable) {
                }
            }
        }

        // The Crashlytics user id is reset only when crash reporting is enabled.
        if (AppConfig.crashReportingSettings().enabled) {
            FirebaseCrashlytics.getInstance().setUserId("")
        }

        // Clear local storage
        AppConfig.settings.edit().clear().apply()
    }

    /**
     * Memory is updated first; persistence happens only when context is set. If toJson throws, the
     * id is already saved but the profile JSON is not written.
     */
    fun storeUser(user: UserData?) {
        context?.let { ctx ->
            user?.let {
                it.wantsPushNotifications = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
            }
        }
        this.userData = user
        this.userId = user?.userId

        Timber.d("UPDATE: storeUser")

        val ctx = context
        if (ctx != null && user != null) {
            // The call below happens only when no user JSON is stored yet.
            if (AppConfig.currentUserJson() == null) {
                h1_2.L(ctx)
            }

            AppConfig.currentUserId = user.userId
            AppConfig.putString(AppConfig.settings, "currentUserId", user.userId)

            val json = try { user.toJson() } catch (e: Exception) { return }
            AppConfig.putString(AppConfig.settings, "currentUser", json)
        } else if (user == null) {
            AppConfig.putString(AppConfig.settings, "currentUser", null)
            AppConfig.currentUserId = null
            AppConfig.putString(AppConfig.settings, "currentUserId", null)
        }
    }

    /**
     * The comparison uses the old settings before they are overwritten. A null argument clears
     * memory but leaves the stored JSON in place.
     */
    fun storeUserSettings(userSettings: UserSettings?) {
        this.userSettings?.let {
            if (userSettings != null &&
                it.showManufacturerItems != userSettings.showManufacturerItems) {
                settingsListener?.onBlockingChanged(userSettings.showManufacturerItems)
            }
        }

        this.userSettings = userSettings


        Timber.d("UPDATE: storeUserSettings")

        context?.let { _ ->
            userSettings?.let {
                val settingsJson = try {
                    it.toJson()
                } catch (e: Exception) {
                    Timber.d("UPDATE: setUserSettings")
                    return
                }
                AppConfig.putString(AppConfig.settings, "userSettingsJson", settingsJson)
            }
        }

        Timber.d("UPDATE: setUserSettings")
    }

    /**
     * Forces a settings load if needed. The result is true only for a non-empty panic message that
     * has not been dismissed.
     */
    fun shouldShowPanic(): Boolean {
        if (userSettings == null) {
            getUserSettings()
        }
        val message = userSettings!!.panicMessage
        return message != null && message.isNotEmpty() && !panicDismissed
    }

    /**
     * Only an explicit false counts as unverified; null does not. An active email change request
     * counts only while no panic message is shown.
     */
    fun needsEmailVerification(): Boolean {
        if (userSettings == null) {
            getUserSettings()
        }
        val needsVerification =
            userSettings?.isUserEmailVerified == false
        return needsVerification ||
                (userSettings?.hasActiveEmailChangeRequest == true && !shouldShowPanic())
    }

    /**
     * Tokens are stored even when null. Expiry is updated only when given: the lifetime in seconds
     * is added to the current UTC epoch seconds, so 3600 at second 1000 gives 4600. A null expiry
     * keeps the previous value.
     */
    fun storeTokens(accessToken: String?, refreshToken: String?, accessTokenExpiresAtUtc: Long?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        AppConfig.putString(AppConfig.settings, "accessToken", accessToken)
        AppConfig.putString(AppConfig.settings, "refreshToken", refreshToken)
        accessTokenExpiresAtUtc?.let {
            this.accessTokenExpiresAtUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000 + it
            AppConfig.settings.edit().putLong("accessTokenExpiresAtUtc", this.accessTokenExpiresAtUtc ?: 0).apply()
        }
    }
}
