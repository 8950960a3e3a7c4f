/*
 * Reads of the stored user and settings go straight to userStore under many alias names, and
 * nothing is cached in this class. Writes that reach the server keep the server's answer, not the
 * value sent, and refresh fetches the user and then runs loadSettings. Tokens get into memory in
 * two ways: saveLoginResponse after a login, or loadSession after a restart. Daily reminder
 * answers are also written to AppConfig.
 */
package app.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.auth.TokenUtil
import app.order.AppSettingsManager
import app.order.DaoOrder
import app.order.ImpressionDao
import app.order.SettingsStore
import app.order.UserDataManager
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import config.AppConfig
import id.isHttpError
import kotlinx.coroutines.CoroutineScope
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import com.app.tgtg.model.remote.user.response.DranoNiaResponse

/**
 * The signed-in user: profile, settings and tokens. Values live in [UserDataManager] (memory and
 * the preferences file); the server is asked through [remoteClient], and every server call is
 * preceded by a token check and retried once after a refresh when it answers 401.
 */
class UserRepository(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val remoteClient: RemoteApiService,
    private val userStore: UserDataManager,
    val appSettingsManager: AppSettingsManager,
    private val impressionDao: ImpressionDao,
    private val settingsStore: SettingsStore,
    private val orderDao: DaoOrder,
    private val notificationManager: NotificationManagerCompat,
) {
    /** The service under the name the foreground refresh uses. */
    val apiService: RemoteApiService get() = remoteClient

    /**
     * A third name for remoteClient, like apiService; all of them return the same object.
     */
    val service: RemoteApiService get() = remoteClient

    /** Answers isLoggedIn() from the stored user id. */
    val loginState: UserDataManager get() = userStore

    /** Told when the session has been synced at start-up. */
    val sessionTracker = SessionTracker()

    /**
     * Each store gets the application context only if it has none yet, so a context that is
     * already set is left as it is.
     */
    init {
        if (userStore.context == null) userStore.context = context.applicationContext
        if (appSettingsManager.context == null) appSettingsManager.context = context.applicationContext
    }

    /** The stored user; the empty user when nobody is signed in. */
    fun currentUser(): UserData = userStore.userData()

    /**
     * Each alias here reads userStore again on every call, so each one sees the latest stored
     * user.
     */
    fun getCurrentUser(): UserData = userStore.userData()

    fun getUser(): UserData = userStore.userData()

    fun getUserData(): UserData = userStore.userData()

    fun getUserInfo(): UserData = userStore.userData()

    fun userData(): UserData = userStore.userData()

    /**
     * Read from userStore on each call; it is never fetched from the server here.
     */
    fun getUserSettings(): UserSettings = userStore.getUserSettings()

    // The same stored settings, user and session under the names other screens use.
    fun getConfig(): UserSettings = userStore.getUserSettings()

    fun phoneSuggestions(): UserSettings = userStore.getUserSettings()

    fun userProfile(): UserData = userStore.userData()

    /**
     * The whole store, the same object that loginState returns.
     */
    val session: UserDataManager get() = userStore

    /**
     * Keeps what a login answered: the tokens first (so the next calls are authorised), then the
     * user and the settings. Parts the answer leaves out are not touched.
     */
    fun saveLoginResponse(loginResponse: LoginResponse) {
        // The TTL in seconds is passed along as the login answer gave it, next to both tokens.
        userStore.storeTokens(loginResponse.accessToken, loginResponse.refreshToken, loginResponse.accessTokenTtlSeconds)
        loginResponse.user?.let { userStore.storeUser(it) }
        loginResponse.userSettings?.let { userStore.storeUserSettings(it) }
    }

    /**
     * Same as saveLoginResponse.
     */
    fun saveLogin(loginResponse: LoginResponse) = saveLoginResponse(loginResponse)

    /** After a login: the session's user is named to analytics, as after a start-up sync. */
    fun onLoggedIn() = sessionTracker.onSessionRefreshed(getCurrentSession(), getCurrentUser())

    /**
     * The step the onboarding tour has reached (6 once it is finished, 0 before it starts). The
     * tour stores it per user one lower, as the tooltip step.
     */
    fun getOnboardingStep(): Int =
        AppConfig.usersettings.getInt(AppConfig.getKeyPrefix() + "_onboardingTooltipStep", -1) + 1

    /**
     * Same value as getOnboardingStep: a missing key reads as -1 and gives 0, and a stored tooltip
     * step of 5 gives 6.
     */
    fun onboardingStep(): Int = getOnboardingStep()

    /** Sends a message the user wrote in a feedback form. */
    /** Whether the user's e-mail address is verified, as the server tells it now. */
    suspend fun verifyBanner(): Boolean =
        withRefresh { remoteClient.fetchEmailStatus() }.status == "EMAIL_VERIFIED"

    /**
     * The answer is dropped, so the caller learns of a failure only from a thrown exception.
     */
    suspend fun sendFeedback(request: UserFeedbackRequest) {
        withRefresh { remoteClient.sendUserFeedback(request) }
    }

    /**
     * Same as saveLoginResponse.
     */
    fun handleLoginResponse(loginResponse: LoginResponse) = saveLoginResponse(loginResponse)

    /**
     * Reads the tokens and their expiry back from the preferences file into memory, so a check of
     * the token after a restart sees what was stored.
     */
    fun loadSession() {
        // A missing token key reads as null. The expiry stays null unless its key exists, so an
        // absent expiry is told apart from a stored 0.
        val prefs = AppConfig.settings
        userStore.accessToken = prefs.getString("accessToken", null)
        userStore.refreshToken = prefs.getString("refreshToken", null)
        userStore.accessTokenExpiresAtUtc =
            if (prefs.contains("accessTokenExpiresAtUtc")) prefs.getLong("accessTokenExpiresAtUtc", 0) else null
    }

    /** The session kept by the user store: user id and tokens. */
    fun getCurrentSession(): Session =
        Session(userStore.userId(), userStore.accessToken, userStore.refreshToken)

    /** Brings the stored user and user settings in line with the server. */
    suspend fun syncSession() = refresh()

    /**
     * Stores the given user on the device only; the server is not told.
     */
    fun updateUserData(userData: UserData) {
        userStore.storeUser(userData)
    }

    /** Sends the changed user to the server and keeps the user it answers. */
    suspend fun updateUser(user: UserData): UserData {
        // The server's answer is stored and returned, so values the server set replace the ones
        // that were sent.
        val updated = withRefresh { remoteClient.updateUser(user) }
        userStore.storeUser(updated)
        return updated
    }

    /** Fetches the user settings and keeps them. */
    /** Sends the edited profile to the server and keeps what it answers. */
    suspend fun saveUserData(user: UserData): UserData = updateUser(user)

    /**
     * The answer replaces the stored settings only after the call succeeds; a thrown error leaves
     * the old settings in place.
     */
    suspend fun loadSettings(): UserSettings {
        val settings = withRefresh { remoteClient.fetchUserSettings() }
        userStore.storeUserSettings(settings)
        return settings
    }

    /** Fetches the user and the user settings again and keeps both. */
    suspend fun refresh() {
        // The user is stored before the settings are fetched, so if loadSettings fails the new
        // user is still kept.
        userStore.storeUser(withRefresh { remoteClient.fetchUserData() })
        loadSettings()
    }

    /** The opt-ins are saved on the user; the settings, where the screens read them, are fetched again. */
    suspend fun setNewsletterOptIn(optIn: Boolean): UserData =
        updateUser(userStore.userData().copy().apply { newsletterOptIn = optIn }).also { loadSettings() }

    /**
     * Same steps as setNewsletterOptIn. loadSettings runs only after updateUser returns, and its
     * result is dropped, so the method returns the updated user.
     */
    suspend fun setPushOptIn(optIn: Boolean): UserData =
        updateUser(userStore.userData().copy().apply { pushNotificationOptIn = optIn }).also { loadSettings() }

    /** The days the user gets a daily reminder on, as the server has them; also kept on the device. */
    suspend fun getDailyReminder(): DailyReminder? {
        // The reminder can be null, and it is passed to saveDailyReminder as it is, null included.
        val reminder = withRefresh { remoteClient.fetchPushNotificationAttributes() }.dailyReminder
        AppConfig.saveDailyReminder(reminder)
        return reminder
    }

    /** Sends the reminder days and keeps what the server answers. */
    suspend fun updateDailyReminder(request: DailyReminderRequestResponse): DailyReminder? {
        // The server's answer is saved and returned, not the request that was sent.
        val reminder = withRefresh { remoteClient.updatePushNotificationAttributes(request) }.dailyReminder
        AppConfig.saveDailyReminder(reminder)
        return reminder
    }

    /** The CO2e the user avoided, and what it compares to. */
    suspend fun getDranoNia(): DranoNiaResponse =
        withRefresh { remoteClient.fetchDranoNia(userStore.userId().orEmpty()) }

    /** The money the user saved, in total and month by month. */
    suspend fun getTelvaRex(): TelvaRexResponse =
        withRefresh { remoteClient.fetchTelvaRex(userStore.userId().orEmpty()) }

    /**
     * validateToken runs once, before the first attempt. After a 401 the retry follows
     * refreshToken instead. Any other exception, or a 401 whose refresh returns false, rethrows
     * the original error. For example, fetchUserData answers 401, refreshToken returns true, and
     * fetchUserData runs a second time; that second result or failure is final. The block
     * therefore runs at most twice.
     */
    private suspend fun <T> withRefresh(call: suspend () -> T): T {
        TokenUtil.validateToken()
        return try {
            call()
        } catch (e: Exception) {
            // Only a 401 earns one refresh and one retry; a failed refresh rethrows the 401.
            if (!e.isHttpError(401) || !TokenUtil.refreshToken()) throw e
            // A failure here is not caught, so a second 401 propagates and no second refresh takes
            // place.
            call()
        }
    }
}
